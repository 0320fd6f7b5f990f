/*
 * Holds one started impression: start time, ids and extra parameters.
 */
package app.analytics

import com.brarelix.jalrovia.analytics.ParameterName

data class ImpressionEvent(
  val startTimeStamp: Long,
  val correlationId: String,
  val displayId: String,
  val parameters: Map<ParameterName, Any?>
)
