/*
 * Sends events, user properties and user ids to Firebase through a FirebaseEventLogger, turning
 * each parameter map into a Bundle. clear resets the stored Firebase analytics data. Presence,
 * init and flush are ignored.
 */
package analytics.sinks

import androidx.core.os.bundleOf
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName
import analytics.AnalyticsSink

class FirebaseAnalyticsSink(private val firebaseAnalytics: FirebaseEventLogger) : AnalyticsSink {

    override fun flush() {
        // no-op
    }

    override fun logPresence(centerSlug: String, presenceStatus: String) {
        // no-op
    }

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {
        // no-op
    }

    override fun clear() {
        firebaseAnalytics.resetAnalyticsData()
    }

    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        // String values are cut to 500 characters
        val parameterBundle = parameters.map {
            // Only String values are cut; for example, a 600-character string keeps its first 500
            // characters. Other values pass through unchanged, so they must be types that bundleOf
            // accepts.
            val value = if (it.value is String) it.value.toString().take(500) else it.value

            it.key.toString() to value
        }.toTypedArray()

        val properties =
            if (eventName == EventName.SCREEN_VIEW.toString()) {
                // Screen views also get a literal screen_name entry. A missing screen name becomes
                // the text "null", because toString is called on the nullable lookup.
                parameterBundle.plus(
                    "screen_name" to parameters[ParameterName.SCREEN_NAME].toString()
                )
            } else {
                parameterBundle
            }

        firebaseAnalytics.logEvent(
            eventName,
            bundleOf(*properties)
        )
    }

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {
        userProperty.forEach {
            // Each property is set on its own, and a null value is passed to Firebase as null.
            firebaseAnalytics.setUserProperty(it.key.toString(), it.value)
        }
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }
}
