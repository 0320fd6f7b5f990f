/*
 * Holds schema metadata for the GraphQL object "FeatureManagementFeature", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class FeatureManagementFeatureType {
    companion object {
        val type = ObjectType.Builder("FeatureManagementFeature").build()
    }
}
