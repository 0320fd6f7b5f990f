/*
 * Maps raw promotion content type strings to enum entries, falling back to UNKNOWN__ when nothing
 * matches.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

/** The promotion content type. */
@Suppress("EnumEntryName")
enum class PromotionContentType(val rawValue : String) {
  SUCCESS("SUCCESS"),
  FAILURE("FAILURE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the declared type's values.
     */
    private val type: EnumType = EnumType("PromotionContentType", listOf("SUCCESS", "FAILURE"))

    fun getType(): EnumType = type

    fun fromRawValue(rawValue: String): PromotionContentType =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
