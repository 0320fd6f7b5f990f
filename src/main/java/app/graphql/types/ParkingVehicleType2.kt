/*
 * Describes "ParkingVehicle" as an Apollo interface descriptor rather than an object type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

abstract class ParkingVehicleType2 {
    companion object {
        val type = InterfaceType.Builder("ParkingVehicle").build()
    }
}
