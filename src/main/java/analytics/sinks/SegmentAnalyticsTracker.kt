/*
 * Sends analytics to Segment, but only after flush has marked the tracker started; events logged
 * before that are dropped. Each logged event is converted to Segment properties and its screen
 * name is formatted. Two shared Properties objects are then cleared and refilled by helper methods
 * in a fixed order before one screen or track call. Only screen-view and content-interaction
 * events are sent. The user is identified once per started session, either by setUserId or by
 * flush replaying the stored id, and clear flushes and resets the client and stops sending until
 * the next flush.
 */
package analytics.sinks

import android.app.Application
import androidx.annotation.VisibleForTesting
import analytics.AnalyticsSink
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.UserPropertyName
import com.brarelix.jalrovia.analytics.core.toSegmentProperties
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * Sends data to Segment via the Segment SDK.
 */
internal class SegmentAnalyticsTracker(private val application: Application) : AnalyticsSink {

    /**
     * Nothing is sent while this is false. Events that arrive before flush are dropped, not
     * queued, and setUserId only stores the id.
     */
    private var started: Boolean = false
    /**
     * Set by sendIdentify and reset only by clear, so after the first identify later setUserId
     * calls just store the id and send nothing.
     */
    private var identified: Boolean = false
    /**
     * An empty string means no id has been given. The id is kept through clear, so the next
     * flush identifies the same user again.
     */
    private var userId: String = ""
    /**
     * Properties for the current event; cleared at the start of each logEvent and filled by
     * onContentInteraction, or by setScreenProperties and then trackScreenViewed.
     */
    private var contentProperties: Properties = Properties()
    private val screenPathPrefix: String = "/westfieldplus/screen/"
    /**
     * Context for the current event, rebuilt by setScreenContext on each logEvent and copied entry
     * by entry into the Segment Options context when sending.
     */
    private var contextProperties: Properties = Properties()

    //Identity commands
    override fun setUserId(newId: String?) {
        // A null id is stored as an empty string, which flush treats as no id.
        userId = newId ?: ""

        // Both flags matter: before flush nothing is sent, and once identified a new id waits for
        // clear and the next flush. The traits always carry the id and authenticated set to true.
        if (started && !identified && newId != null) {
            val traits: MutableMap<String, Any?> = mutableMapOf(Pair("id", newId.toString()), Pair("authenticated", true))
            sendIdentify(newId.toString(), traits)
        }
    }

    /**
     * Does nothing unless started. It resets started and identified, so the next flush sends
     * identify again with the kept userId.
     */
    override fun clear() {
        if (started) {
            Analytics.with(application).flush()
            Analytics.with(application).reset()
            started = false
            identified = false
            contentProperties.clear()
            contextProperties.clear()
        }
    }

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {}

    override fun logPresence(centerSlug: String, presenceStatus: String) {}

    override fun setUserProperties(userProperty: Map<UserPropertyName, String?>) {}

    //Tracking commands: the tracker's reset, made once Segment's client is set up, starts sending
    override fun flush() {
        // Calling flush again while started only re-runs setUserId, which sends nothing because
        // identified is already true by then.
        started = true
        //Identify if done prior to start
        if (userId != "") {
            setUserId(userId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun logEvent(eventName: String, parameters: Map<ParameterName, Any?>) {
        if (started) {
            val eventDetails: Properties = parameters.toSegmentProperties()

            //Modify screen name to formal English
            eventDetails["SCREEN_NAME"] = formatScreenName(eventDetails["SCREEN_NAME"].toString())

            //Clean previous
            contentProperties.clear()
            // Both shared objects are emptied so no key from the previous event carries into this
            // one, since the helpers only add keys.
            contextProperties.clear()

            //Set generic screen context
            setScreenContext(eventDetails, eventName)

            // Order matters: setScreenContext has already replaced SCREEN_NAME with the built
            // screen name, so the screen-view properties and the screen call below use the form
            // with the content-title prefix. Any other event name sends nothing.
            if (eventName == EventName.CONTENT_INTERACTION.toString()) {
                onContentInteraction(eventDetails)
            } else if (eventName == EventName.SCREEN_VIEW.toString()) {
                setScreenProperties(eventDetails)
                trackScreenViewed(eventDetails)
            }
        }
    }

    @VisibleForTesting
    fun formatScreenName(screenName: String) : String {
        // Example: "homeScreen" becomes "HomeScreen", splits before each capital and joins to
        // "Home Screen"; trim drops the space left by a split at the leading capital. A missing
        // name arrives as the string "null" and becomes "Null".
        val capitalised = screenName.replaceFirstChar(Char::uppercaseChar)
        return capitalised.split("(?=\\p{Upper})".toRegex()).joinToString(" ").trim()
    }

    @VisibleForTesting
    fun buildLocation(eventLocation: String?, eventAuthorisation: String?, eventAccuracy: Int?): Properties {
        val location = Properties()
        if (eventLocation != null) {
            // LOCATION is read as "lat,lon", e.g. "-33.87,151.21" gives latitude -33.87 and
            // longitude 151.21; a value without a comma or with non-numeric parts throws.
            val latLon: Array<String> = eventLocation.split(",").toTypedArray()
            location.put("latitude", latLon[0].toFloat())
            location.put("longitude", latLon[1].toFloat())
        }
        if (eventAuthorisation != null) {
            location.put("authorisation", eventAuthorisation)
        }
        if (eventAccuracy != null) {
            location.put("lat_long_accuracy", eventAccuracy)
        }
        return location
    }

    @VisibleForTesting
    fun buildSelectedCentre(eventPresenceStatus: String?, eventCenterSlug: String?): Properties {
        val selectedCentrePropertiesTmp = Properties()
        if (eventPresenceStatus != null) {
            selectedCentrePropertiesTmp.put("presence", eventPresenceStatus)
        }
        if (eventCenterSlug != null) {
            selectedCentrePropertiesTmp.put("slug", eventCenterSlug)
        }
        return selectedCentrePropertiesTmp
    }

    private fun orEmpty(eventParameter: Any?): Any? = if (eventParameter == "") "" else eventParameter

    private fun correlationIdForScreen(eventParameters: Properties, eventName: String): String? {
        // A correlation id counts only for screen views that also carry CONTENT_TITLE; any other
        // event yields null, which keeps correlation_id out of the screen context.
        return if (EventName.SCREEN_VIEW.toString() != eventName || eventParameters["CONTENT_TITLE"] as String? == null) null
        else eventParameters["CORRELATION_ID"] as String?
    }

    private fun buildScreenName(
        eventScreenName: String?,
        eventName: String,
        eventCorrelationId: String?,
        eventContentTitle: String?
    ): String? {

        var screenName: String? = eventScreenName

        //Prefix the screen name with the content title for screen views of content
        if (eventName == EventName.SCREEN_VIEW.toString() && !eventCorrelationId.isNullOrEmpty() && !eventContentTitle.isNullOrEmpty()) {
            // Example: title "Summer Sale" and screen name "offer Detail" give "Summer Sale |
            // Offer Detail".
            screenName = screenName?.replaceFirstChar(Char::uppercaseChar)
            screenName = "$eventContentTitle | $screenName"
        } else {
            // Without the prefix, a null name becomes an empty string, so this branch never
            // returns null.
            screenName = screenName?.replaceFirstChar(Char::uppercaseChar) ?: ""
        }
        return screenName
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendIdentify(newId: String, traits: Map<String, Any?>) {
        val segmentTraits: Traits = Traits()
        segmentTraits.putAll(traits)
        Analytics.with(application).identify(newId, segmentTraits, null)
        // identified is set only after the identify call, which stops setUserId from sending
        // again.
        identified = true
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapContentProperties(eventParameters: Properties): Properties {
        val propertiesTmp: Properties = Properties() //Default empty
        eventParameters["CONTENT_TITLE"]?.let { propertiesTmp.put("title", it.toString()) }
        eventParameters["IMAGE_URL"]?.let { propertiesTmp.put("image_url", it.toString()) }
        eventParameters["MODULE_SLUG"]?.let { propertiesTmp.put("module_slug", it.toString()) }
        // personalisation_method is always present; without METHOD_USED it is NO_PERSONALISATION.
        if (eventParameters["METHOD_USED"] != null) {
            propertiesTmp.put("personalisation_method", eventParameters["METHOD_USED"]!!.toString())
        } else {
            propertiesTmp.put("personalisation_method", "NO_PERSONALISATION")
        }
        eventParameters["COHORT"]?.let {propertiesTmp.put("audience_segmentation_cohort", it.toString()) }
        eventParameters["CONTEXTUAL_CENTRE"]?.let { propertiesTmp.put("contextual_centre", it.toString()) }
        eventParameters["CORRELATION_ID"]?.let { propertiesTmp.put("correlation_id", it.toString()) }
        return propertiesTmp
    }

    private fun onContentInteraction(eventParameters: Properties) {
        val properties: Properties = mapContentProperties(eventParameters)
        // These raw values are written first, so when mapContentProperties also produced
        // correlation_id, putAll replaces it with the string form.
        contentProperties.put("content_type", eventParameters["CONTENT_TYPE"])
        contentProperties.put("correlation_id", eventParameters["CORRELATION_ID"])
        contentProperties.put("category", "Content")
        contentProperties.put("label", "content_clicked")
        contentProperties.putAll(properties)
        sendContentClicked(contentProperties, contextProperties)
    }

    @Suppress("UNCHECKED_CAST")
    private fun trackScreenViewed(eventParameters: Properties) {
        //Default screen properties below
        eventParameters["CORRELATION_ID"]?.let {
            // content_type is the third slash-separated part of the correlation id, e.g. "x/y/z"
            // gives "z"; an id with fewer than three parts throws.
            contentProperties.put("content_type", it.toString().split("/")[2])
        }
        contentProperties.put("label", "screen_viewed")
        contentProperties.put("category", "Content")
        trackScreen(eventParameters["SCREEN_NAME"].toString(), contentProperties, contextProperties)
    }

    @Suppress("UNCHECKED_CAST")
    private fun trackScreen(screenName: String, properties: Properties, context: Properties) {
        val options = Options()
        for ((key, value) in context) {
            // Each context entry, such as selected_centre, location or screen_context, becomes a
            // top-level entry of the Segment context for this call only.
            options.putContext(key as String, value)
        }
        // The empty first argument is the screen category; the built name is the screen name.
        Analytics.with(application).screen("", screenName, properties, options)
    }

    /**
     * Builds the selected centre, location and protocol metadata and adds them to
     * contextProperties together with the screen context.
     *
     * @param eventParameters Generic properties on all events
     */
    private fun setScreenContext(eventParameters: Properties, eventName: String) {

        val selectedCentre = buildSelectedCentre(
            eventParameters["CENTER_PRESENCE"] as String?,
            eventParameters["CENTER"] as String?
        )

        val location = buildLocation(
            eventParameters["LOCATION"] as String?,
            eventParameters["LOCATION_AUTHORIZATION"] as String?,
            eventParameters["COORDINATE_ACCURACY"] as Int?
        )

        val protocols = Properties()
        protocols.put("event_version", 1)

        contextProperties.put("selected_centre", selectedCentre)
        contextProperties.put("location", location)
        // A missing REGION is stored as the string "null", because toString is applied without a
        // null check.
        contextProperties.put("region", eventParameters["REGION"].toString())
        contextProperties.put("platform", "Mobile App")
        contextProperties.put("protocols", protocols)

        // name is taken before buildScreenContext rewrites SCREEN_NAME, so it keeps the formatted
        // name without the content-title prefix.
        contextProperties.put("name", eventParameters["SCREEN_NAME"])
        contextProperties.put("screen_context", buildScreenContext(eventParameters, eventName))
    }

    private fun setScreenProperties(eventParameters: Properties) {
        contentProperties.put("authenticated", orEmpty(eventParameters["AUTHENTICATED"]))
        contentProperties.put("name", orEmpty(eventParameters["SCREEN_NAME"]))
        // display_id is screenPathPrefix followed by the built screen name, e.g. the prefix plus
        // "Summer Sale | Offer Detail".
        contentProperties.put("display_id", orEmpty(screenPathPrefix + eventParameters["SCREEN_NAME"]))

        eventParameters["URL"]?.let { contentProperties.put("url", it.toString()) }
        eventParameters["CORRELATION_ID"]?.let { contentProperties.put("correlation_id", it.toString()) }
    }

    /**
     * Build the screen context object for event properties
     *
     * @param eventParameters Screen view event parameters
     */
    private fun buildScreenContext(eventParameters: Properties, eventName: String): Properties {

        val screenContextTmp = Properties()

        // SCREEN_NAME is always a string here because logEvent formats it first, so the name
        // branch below always runs.
        val eventScreenName: String? = eventParameters["SCREEN_NAME"] as String?
        val eventCorrelationId = correlationIdForScreen(eventParameters, eventName)
        // display_id in the screen context comes only from a DISPLAY_ID parameter, unlike the one
        // setScreenProperties derives from the screen name.
        val eventDisplayId: String? = eventParameters["DISPLAY_ID"] as String?
        val eventContentTitle = eventParameters["CONTENT_TITLE"] as String?

        val eventUrlString: String? = eventParameters["URL"] as String?

        if (eventScreenName != null) {
            val screenName = buildScreenName(eventScreenName, eventName, eventCorrelationId, eventContentTitle)
            screenContextTmp.put("name", screenName)
            // Store the built screen name back in the event parameters
            eventParameters["SCREEN_NAME"] = screenName
        }
        if (eventUrlString != null) {
            screenContextTmp.put("url", eventUrlString)
        }
        if (eventCorrelationId != null) {
            screenContextTmp.put("correlation_id", eventCorrelationId)
        }
        if (eventDisplayId != null) {
            screenContextTmp.put("display_id", eventDisplayId)
        }
        return screenContextTmp
    }
    
    @Suppress("UNCHECKED_CAST")
    private fun sendContentClicked(properties: Properties, context: Properties) {
        val options = Options()
        for ((key, value) in context) {
            options.putContext(key as String, value)
        }
        // Content interactions are always sent under the fixed event name Content Clicked, with
        // the shared content and context properties.
        Analytics.with(application).track("Content Clicked", properties, options)
    }
}
