package analytics

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName

/**
 * One analytics back end (Firebase, Braze, Segment, the log). The tracker fans every call out to
 * its sinks.
 */
interface AnalyticsSink {

    /** Sends what is queued. */
    fun flush()

    /** The user's centre and presence there. */
    fun logPresence(centerSlug: String, presenceStatus: String)

    /** Sets the back end up with its resources (sender id, icon, API key, endpoint). */
    fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int)

    /** Forgets the user (on logout). */
    fun clear()

    fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>)

    /** A null value clears the property. */
    fun setUserProperties(userProperty: Map<UserPropertyName, String?>)

    fun setUserId(userId: String?)
}
