/*
 * Pairs four setup error codes with identical raw strings; fromRawValue checks each constant in
 * order for an exact, case-sensitive match, and any other text falls back to UNKNOWN__.
 */
package v2.type

enum class BookingInfoSetupErrorMessage (val rawValue: String) {
  INVALID_PARENT_CATEGORY("INVALID_PARENT_CATEGORY"),
  VARIANTS_OCCURRENCES_LENGTHS_MISMATCH("VARIANTS_OCCURRENCES_LENGTHS_MISMATCH"),
  VARIANT_NOT_FOUND_FOR_OCCURRENCE("VARIANT_NOT_FOUND_FOR_OCCURRENCE"),
  CENTRE_CATEGORY_NOT_FOUND("CENTRE_CATEGORY_NOT_FOUND"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): BookingInfoSetupErrorMessage {
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
