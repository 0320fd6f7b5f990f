/*
 * Carries the GraphQL ParkingVehicleType enum, with lower-case constants owned and shared.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class ParkingVehicleType(val rawValue: kotlin.String) {
    owned("owned"),
    shared("shared"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "ParkingVehicleType",
            listOf(
                "owned",
                "shared"   
            )
        )

        /**
         * "valet", which ParkingSessionType lists, is absent here and resolves to UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ParkingVehicleType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
