/*
 * Fans every AnalyticsSink call out to each wrapped sink, in the order the sinks were passed to
 * the constructor, so that one object can stand in for several analytics backends. It adds no
 * state or filtering of its own. An exception thrown by one sink stops the call from reaching the
 * sinks after it. With no sinks given, every call does nothing.
 */
package analytics.sinks

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName
import analytics.AnalyticsSink

class CompositeAnalyticsSink(private vararg val sinks: AnalyticsSink) : AnalyticsSink {

    override fun flush() {
        sinks.forEach { it.flush() }
    }

    override fun logPresence(centerSlug: String, presenceStatus: String) {
        sinks.forEach { it.logPresence(centerSlug, presenceStatus) }
    }

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {
        sinks.forEach { it.init(senderIdRes, iconRes, apiKeyRes, endpointRes) }
    }

    override fun clear() {
        sinks.forEach { it.clear() }
    }

    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        sinks.forEach { it.logEvent(eventName, parameters) }
    }

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {
        sinks.forEach { it.setUserProperties(userProperty) }
    }

    override fun setUserId(userId: String?) {
        sinks.forEach { it.setUserId(userId) }
    }
}
