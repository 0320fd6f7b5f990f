package app.analytics

/**
 * startTimeStamp is epoch milliseconds from the reporter's clock; parameter values may be null.
 */
data class ImpressionEvent(
  val startTimeStamp: Long,
  val correlationId: String,
  val displayId: String,
  val parameters: Map<String, String?>
)
