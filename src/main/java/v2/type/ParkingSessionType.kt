/*
 * Models the GraphQL ParkingSessionType enum, whose constants keep the server's lower-case names
 * owned, shared and valet.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class ParkingSessionType(val rawValue: kotlin.String) {
    owned("owned"),
    shared("shared"),
    valet("valet"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "ParkingSessionType",
            listOf(
                "owned",
                "shared",
                "valet"   
            )
        )

        /**
         * Case-sensitive, so "OWNED" resolves to UNKNOWN__, not owned.
         */
        fun safeValueOf(rawValue: kotlin.String): ParkingSessionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
