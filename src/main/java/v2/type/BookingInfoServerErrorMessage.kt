/*
 * Only the exact text "SERVER_ERROR" maps to SERVER_ERROR; any other string becomes UNKNOWN__.
 */
package v2.type

enum class BookingInfoServerErrorMessage (val rawValue: String) {
  SERVER_ERROR("SERVER_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): BookingInfoServerErrorMessage {
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
