/*
 * Holds schema metadata for the GraphQL object "FeatureManagementCohortResult", which declares no
 * interfaces at all.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class FeatureManagementCohortResultType {
    companion object {
        val type = ObjectType.Builder("FeatureManagementCohortResult").build()
    }
}
