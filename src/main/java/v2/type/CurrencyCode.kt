/*
 * Holds the GraphQL CurrencyCode enum, which declares only AUD and NZD.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class CurrencyCode(val rawValue: kotlin.String) {
    AUD("AUD"),
    NZD("NZD"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "CurrencyCode",
            listOf(
                "AUD",
                "NZD"   
            )
        )

        /**
         * Any other code, such as "USD", resolves to UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: kotlin.String): CurrencyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
