/*
 * Times how long a screen stays shown and how far it was scrolled, then reports the result through
 * AnalyticsClient. startDwell opens a timed event only when the EltaVex feature flag is on, and
 * updateScrollDepth keeps the largest scroll value seen. reportDwell sends the elapsed seconds,
 * adding scroll metrics when the stop depth is positive, and then clears the event. Both pieces of
 * state are plain mutable fields that these calls share.
 */
package eltavex

import app.featureconfig.FeatureManager
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterName.PEAK_SCROLL_DEPTH
import com.brarelix.jalrovia.analytics.ParameterName.SCROLL_SIZE
import com.brarelix.jalrovia.featuremanagement.local.Feature
import java.time.Clock
import kotlin.math.max

class EltaVexTracker(
    private val analyticsClient: AnalyticsClient,
    private val clock: Clock,
    private val featureManager: FeatureManager
) {
  companion object

  /**
   * Null until a dwell starts and again after each report, so a second reportDwell in a row sends
   * nothing.
   */
  private var activeEvent: EltaVexEvent? = null
  /**
   * Running maximum of scroll values, reset only when a dwell starts.
   */
  private var maxScrollDepth = 0

  /**
   * A missing flag value counts as disabled.
   */
  private fun isEltaVexEnabled() = featureManager.getFeature(Boolean::class.java, Feature.EltaVex).value ?: false

  fun reportDwell(screenStopDepth: Int, currentScrollRatio: Double) {
    activeEvent?.let {
      // Seconds spent on the screen since the dwell started
      val timeOnScreen = (clock.instant().toEpochMilli() - it.startTimeStamp) / 1000.0
      // A stop depth of zero or less sends the event without any scroll parameters.
      if (screenStopDepth > 0) {
        val screenSampledDepth = screenStopDepth.toDouble()
        // Example: a ratio of 10.0 over a stop depth of 4 gives a scroll size of 2.5.
        val scrollSize = currentScrollRatio / screenSampledDepth
        // With stop depth 4, max depth 6 and ratio 10.0, 4 is not above 10, so the result is (4 +
        // 6) / 10.0 * 100 = 100. A ratio below the stop depth, such as 3.0, gives 100 directly.
        val peakScrollDepth =
            if (screenSampledDepth > currentScrollRatio) {
              100
            } else {
              ((screenStopDepth + maxScrollDepth) / currentScrollRatio * 100).toInt()
            }
        val parameters =
            mutableMapOf<ParameterName, Any>(
                PEAK_SCROLL_DEPTH to peakScrollDepth,
                SCROLL_SIZE to scrollSize,
            )
        analyticsClient.trackEltaVex(it.correlationId, it.displayId, timeOnScreen, parameters)
      } else {
        analyticsClient.trackEltaVex(it.correlationId, it.displayId, timeOnScreen)
      }
    }
    // Cleared even when no event was active.
    activeEvent = null
  }

  fun startDwell(correlationId: String, displayId: String) {
    if (isEltaVexEnabled()) {
      activeEvent = EltaVexEvent(clock.instant().toEpochMilli(), correlationId, displayId)
      // Reset only on the enabled path. When the flag is off, the earlier event state is left
      // unchanged.
      maxScrollDepth = 0
    }
  }

  fun updateScrollDepth(newScrollValue: Int) {
    // Not gated by the feature flag and not tied to an active event.
    maxScrollDepth = max(maxScrollDepth, newScrollValue)
  }
}
