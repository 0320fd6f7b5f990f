package analytics.sinks

import android.os.Bundle

/**
 * The Firebase Analytics calls FirebaseAnalyticsSink makes; FirebaseAnalyticsLogger passes them to
 * FirebaseAnalytics.
 */
interface FirebaseEventLogger {

    fun setUserProperty(name: String, value: String?)

    fun setUserId(userId: String?)

    fun resetAnalyticsData()

    fun logEvent(eventName: String, params: Bundle)
}
