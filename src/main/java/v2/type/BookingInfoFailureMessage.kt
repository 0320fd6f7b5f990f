/*
 * Each failure code carries a raw string identical to its constant name.
 */
package v2.type

enum class BookingInfoFailureMessage (val rawValue: String) {
  SINGLE_CENTRE_REQUIRED("SINGLE_CENTRE_REQUIRED"),
  OCCURRENCES_REQUIRED("OCCURRENCES_REQUIRED"),
  NO_SUCH_BOOKABLE_EVENT("NO_SUCH_BOOKABLE_EVENT"),
  UNEXPECTED_REQUEST_SHAPE("UNEXPECTED_REQUEST_SHAPE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): BookingInfoFailureMessage {
      // The match is exact and case-sensitive, so "single_centre_required" yields UNKNOWN__
      // instead of throwing.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
