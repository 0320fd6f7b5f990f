/*
 * Maps the GraphQL scalar "FeatureManagementResult" to kotlin.Any, so its values stay untyped.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class FeatureManagementResultType {
    companion object {
        val type = CustomScalarType("FeatureManagementResult", "kotlin.Any")
    }
}
