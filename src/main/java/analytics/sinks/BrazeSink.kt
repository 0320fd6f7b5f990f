/*
 * Forwards a small subset of analytics calls to Braze as custom events, and keeps a list of the
 * user's devices as a Braze user attribute. init must run first: it registers the lifecycle
 * listener, configures Braze and stores the instance in braze. Until then every other call does
 * nothing, because each one goes through braze?. logEvent passes each event through mapEvent,
 * which either picks one of three cases or drops the event. flush and setUserProperties do
 * nothing.
 */
package analytics.sinks

import android.app.Application
import app.tracking.BrazeInAppMessageHandler
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.models.outgoing.BrazeProperties
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName
import com.brarelix.jalrovia.analytics.WorkflowOutcome
import analytics.AnalyticsSink
import kotlin.text.removePrefix

class BrazeSink(
    private val application: Application,
    private val brazeInAppMessageHandler: BrazeInAppMessageHandler
) : AnalyticsSink {

    private var braze: Braze? = null

    /**
     * Cases are checked in order and the first match wins. Screen views become plus_screen_view
     * with only the screen name. The two navigation journey events keep their own name and get no
     * properties. Any other event whose parameter values include the SUCCESS outcome string
     * becomes plus_workflow_success. Everything else returns null.
     */
    private fun mapEvent(name: String, parameters: Map<ParameterName, Any?>): Pair<String, BrazeProperties>? =
        when {
            name == EventName.SCREEN_VIEW.toString() -> {
                val properties = BrazeProperties()
                val key = ParameterName.SCREEN_NAME
                // toString is called on the nullable lookup, so a missing screen name is sent as
                // the text "null".
                properties.addProperty(key.toString(), parameters[key].toString())
                "plus_screen_view" to properties
            }
            name == EventName.NAVIGATION_JOURNEY_CANCELLED.toString() ||
                name == EventName.NAVIGATION_JOURNEY_COMPLETED.toString() -> {
                name to BrazeProperties()
            }
            // containsValue uses equals against the String form of SUCCESS, so only a parameter
            // value that is that exact string matches.
            parameters.containsValue(WorkflowOutcome.SUCCESS.toString()) -> {
                val properties = BrazeProperties()
                // Strips the WORKFLOW_COMPLETE text plus an underscore. If WORKFLOW_COMPLETE
                // prints as X, the event X_signup gives workflow signup. A name without that
                // prefix is kept whole.
                properties.addProperty("workflow", name.removePrefix("${EventName.WORKFLOW_COMPLETE}_"))

                "plus_workflow_success" to properties
            }
            else -> null
        }

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))

        // Resource ids are resolved to strings here, and the small icon is passed by its resource
        // entry name rather than by its numeric id.
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey(application.getString(apiKeyRes))
            .setCustomEndpoint(application.getString(endpointRes))
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(application.getString(senderIdRes))
            .setHandlePushDeepLinksAutomatically(true)
            .setPushDeepLinkBackStackActivityEnabled(false)
            .setSmallNotificationIcon(application.resources.getResourceEntryName(iconRes))
            .build()

        // configure comes before getInstance so that the instance stored in braze is built with
        // this config.
        Braze.configure(application, brazeConfig)
        brazeInAppMessageHandler.configure()
        braze = Braze.getInstance(application)
    }

    override fun flush() {
        // no-op
    }

    override fun logPresence(centerSlug: String, presenceStatus: String) {
        braze?.let {
            val properties = BrazeProperties()
            properties.addProperty("centre", centerSlug)
            properties.addProperty("presence", presenceStatus)
            it.logCustomEvent("user_centre_presence", properties)
        }
    }

    override fun setUserId(userId: String?) {
        braze?.let {
            if (userId != null) {
                it.changeUser(userId)
                // A null userId leaves the Braze user unchanged. Otherwise this device id is added
                // to the logged_in_devices array of the newly selected user.
                it.currentUser?.addToCustomAttributeArray("logged_in_devices", it.deviceId)
            }
        }
    }

    override fun clear() {
        braze?.let {
            // Removes this device from the current user's logged_in_devices array without
            // switching users.
            it.currentUser?.removeFromCustomAttributeArray("logged_in_devices", it.deviceId)
        }
    }

    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        // Events that mapEvent does not recognise stop here and are never sent.
        val mappedEvent = mapEvent(eventName, parameters) ?: return
        val (mappedEventName, mappedEventProperties) = mappedEvent

        braze?.logCustomEvent(mappedEventName, mappedEventProperties)
    }

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {
        // no-op
    }

    companion object
}
