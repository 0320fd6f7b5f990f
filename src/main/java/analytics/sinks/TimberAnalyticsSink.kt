/*
 * Writes events, user properties and user ids to Timber at debug level, with an [ANALYTICS] marker
 * in the message, so analytics calls can be watched in the log. Presence, init, flush and clear do
 * nothing.
 */
package analytics.sinks

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName
import analytics.AnalyticsSink
import timber.log.Timber

class TimberAnalyticsSink : AnalyticsSink {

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
        // no-op
    }

    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        // Parameters are printed using the map's own toString, one key=value pair per entry.
        Timber.d("[ANALYTICS] Event Name: $eventName Parameters: $parameters")
    }

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {
        Timber.d("[ANALYTICS] User Properties: $userProperty")
    }

    override fun setUserId(userId: String?) {
        Timber.d("[ANALYTICS] User ID: $userId")
    }
}
