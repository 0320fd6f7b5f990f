/*
 * Adapts the analytics sink interface to the error reporter: setUserId hands it the id, clear sets
 * it to null, and logged events become its screen or event tracking calls. The remaining sink
 * calls do nothing.
 */
package analytics.sinks

import app.util.ErrorReporter
import analytics.AnalyticsSink
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName

/**
 * Forwards screen views, events and the user id to the error reporter.
 */
internal class LoggerAnalyticsTracker : AnalyticsSink {

    override fun flush() {}

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {}

    override fun logPresence(centerSlug: String, presenceStatus: String) {}

    override fun setUserId(userId: String?) {
        ErrorReporter.setUser(userId)
    }

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {}

    override fun clear() {
        ErrorReporter.setUser(null)
    }

    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        // For screen views only the SCREEN_NAME parameter is used, and a missing one becomes the
        // string "null" through toString; every other event passes only its name.
        if (eventName == EventName.SCREEN_VIEW.toString()) {
            val name = parameters[ParameterName.SCREEN_NAME].toString()
            ErrorReporter.trackScreen(name)
        }
        else {
            ErrorReporter.trackEvent(eventName)
        }
    }
}
