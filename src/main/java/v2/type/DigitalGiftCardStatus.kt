/*
 * Models the GraphQL DigitalGiftCardStatus enum; schema lists the ten declared statuses, and
 * safeValueOf maps each raw string back to its constant.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class DigitalGiftCardStatus(val rawValue: kotlin.String) {
    ACTIVE("ACTIVE"),
    BLOCKED("BLOCKED"),
    CREATED("CREATED"),
    EXPIRED("EXPIRED"),
    CLOSED("CLOSED"),
    /**
     * OTHER is a declared server value, distinct from UNKNOWN__, which marks a string this enum
     * does not list.
     */
    OTHER("OTHER"),
    REISSUED("REISSUED"),
    PENDING("PENDING"),
    CANCELLED("CANCELLED"),
    SUBSTITUTED("SUBSTITUTED"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "DigitalGiftCardStatus",
            listOf(
                "ACTIVE",
                "BLOCKED",
                "CREATED",
                "EXPIRED",
                "CLOSED",
                "OTHER",
                "REISSUED",
                "PENDING",
                "CANCELLED",
                "SUBSTITUTED"   
            )
        )

        /**
         * Scans the eleven constants in declaration order and takes the first exact match.
         */
        fun safeValueOf(rawValue: kotlin.String): DigitalGiftCardStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
