/*
 * Holds schema metadata for the GraphQL object "VehicleShare", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class VehicleShareType {
    companion object {
        val type = ObjectType.Builder("VehicleShare").build()
    }
}
