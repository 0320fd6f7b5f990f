package analytics.sinks

import app.util.ErrorReporter
import analytics.AnalyticsSink
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName

/**
 * Forwards screen views, events and the user id to the error reporter.
 */
internal class LoggerAnalyticsTracker : AnalyticsSink {

    override fun onStart() {}

    override fun onLocation(latitude: Int, longitude: Int, authorisation: Int, accuracy: Int) {}

    override fun onCenterPresence(centerSlug: String, presenceStatus: String) {}

    /**
     * The id is passed on unchanged, including null.
     */
    override fun identify(newId: String?) {
        ErrorReporter.setUser(newId)
    }

    override fun onUserProperties(userProperty: Map<String, Any?>) {}

    override fun clear() {
        ErrorReporter.setUser(null)
    }

    /**
     * Only screen views pass a parameter, the screen name. Every other event is reported by name
     * alone. A missing screen name is sent as "null".
     */
    override fun trackEvent(eventName: String, parameters: Map<String, Any?>) {
        if (eventName == EventName.SCREEN_VIEW.toString()) {
            val name = parameters[ParameterName.SCREEN_NAME].toString()
            ErrorReporter.trackScreen(name)
        }
        else {
            ErrorReporter.trackEvent(eventName)
        }
    }
}
