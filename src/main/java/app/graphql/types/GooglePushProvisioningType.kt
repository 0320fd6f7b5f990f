/*
 * Holds schema metadata for the GraphQL object "GooglePushProvisioning", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class GooglePushProvisioningType {
    companion object {
        val type = ObjectType.Builder("GooglePushProvisioning").build()
    }
}
