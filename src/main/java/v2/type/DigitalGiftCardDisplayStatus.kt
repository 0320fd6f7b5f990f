/*
 * Kotlin side of the GraphQL DigitalGiftCardDisplayStatus enum, declaring HIDDEN and VISIBLE.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class DigitalGiftCardDisplayStatus(val rawValue: kotlin.String) {
    HIDDEN("HIDDEN"),
    VISIBLE("VISIBLE"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "DigitalGiftCardDisplayStatus",
            listOf(
                "HIDDEN",
                "VISIBLE"   
            )
        )

        /**
         * An unlisted raw value resolves to UNKNOWN__, whereas the built-in valueOf would throw an
         * IllegalArgumentException.
         */
        fun safeValueOf(rawValue: kotlin.String): DigitalGiftCardDisplayStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
