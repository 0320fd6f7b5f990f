/*
 * Holds one dwell period: its start time in epoch milliseconds, an optional correlation id and a
 * display id.
 */
package eltavex

data class EltaVexEvent(
  val startTimeStamp: Long,
  val correlationId: String?,
  val displayId: String
)
