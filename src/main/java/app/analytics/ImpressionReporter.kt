/*
 * Times on-screen impressions and reports those that lasted more than one second to the analytics
 * client. startImpression stores an event under a caller key, stamped with the clock's current
 * millis, and replaces any earlier event for that key. flush or flushAll later computes the
 * elapsed seconds, reports if long enough, and drops the entry either way.
 */
package app.analytics

import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import java.time.Clock

class ImpressionReporter(
  private val analyticsClient: AnalyticsClient,
  private val clock: Clock
) {
  private val pendingImpressions: MutableMap<String, ImpressionEvent> = LinkedHashMap()

  private fun flushImpression(impression: ImpressionEvent?) {
    impression?.let {
      val duration: Double =
        (clock.instant().toEpochMilli() - impression.startTimeStamp) / 1000.0
      // Elapsed time is in seconds: 1500 ms gives 1.5 and is sent, while exactly 1000 ms gives 1.0
      // and is dropped.
      if (duration > 1) {
        analyticsClient.trackImpression(
          impression.correlationId,
          impression.displayId,
          duration,
          impression.parameters
        )
      }
    }
  }

  fun flushAll() {
    pendingImpressions.forEach {
      flushImpression(it.value)
    }
    pendingImpressions.clear()
  }

  fun flush(identifier: String) {
    flushImpression(pendingImpressions[identifier])
    pendingImpressions.remove(identifier)
  }

  fun startImpression(
    identifier: String,
    correlationId: String,
    displayID: String,
    parameters: Map<ParameterName, Any?> = emptyMap()
  ) {
    pendingImpressions[identifier] = ImpressionEvent(
      clock.instant().toEpochMilli(),
      correlationId,
      displayID,
      parameters
    )

  }

  companion object
}
