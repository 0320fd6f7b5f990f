/*
 * Maps the GraphQL scalar "FeatureManagementCondition" to kotlin.Any, so its values stay untyped.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class FeatureManagementConditionType {
    companion object {
        val type = CustomScalarType("FeatureManagementCondition", "kotlin.Any")
    }
}
