/*
 * Adapts FirebaseAnalytics to the FirebaseEventLogger interface by passing each call straight
 * through with the same arguments. This lets FirebaseAnalyticsSink depend on that interface
 * instead of on the Firebase class.
 */
package analytics.sinks

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger (private val firebaseAnalytics: FirebaseAnalytics) : FirebaseEventLogger {

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun resetAnalyticsData() {
        firebaseAnalytics.resetAnalyticsData()
    }

    override fun logEvent(eventName: String, params: Bundle) {
        firebaseAnalytics.logEvent(eventName, params)
    }
}
