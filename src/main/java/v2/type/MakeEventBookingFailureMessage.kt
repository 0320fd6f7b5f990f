/*
 * Lists failure codes for making an event booking, each with a matching raw string; fromRawValue
 * returns UNKNOWN__ when no constant matches exactly, so an unrecognised code never throws.
 */
package v2.type

enum class MakeEventBookingFailureMessage (val rawValue: String) {
  NOT_ENOUGH_INVENTORY("NOT_ENOUGH_INVENTORY"),
  MAX_TICKETS_EXCEEDED("MAX_TICKETS_EXCEEDED"),
  TICKET_SALES_CLOSED("TICKET_SALES_CLOSED"),
  TICKET_SALES_PAUSED("TICKET_SALES_PAUSED"),
  BOOKABLE_ID_NOT_FOUND("BOOKABLE_ID_NOT_FOUND"),
  PROCESSING_ERROR("PROCESSING_ERROR"),
  INVALID_EVENT_OR_OCCURRENCE("INVALID_EVENT_OR_OCCURRENCE"),
  INVALID_CUSTOMER("INVALID_CUSTOMER"),
  NOT_A_FREE_TICKET("NOT_A_FREE_TICKET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): MakeEventBookingFailureMessage {
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
