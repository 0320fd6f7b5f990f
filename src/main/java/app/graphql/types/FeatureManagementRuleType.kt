/*
 * Holds schema metadata for the GraphQL object "FeatureManagementRule", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class FeatureManagementRuleType {
    companion object {
        val type = ObjectType.Builder("FeatureManagementRule").build()
    }
}
