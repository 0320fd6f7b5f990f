/*
 * Keeps a map of shared parameters (location, region, authentication, account) and, on every
 * event, merges it with the event's own parameters, the current screen name and, when a time zone
 * is known, the time of day before handing it to the sink. The track methods build event-specific
 * maps and reach sendEvent either through trackEvent or directly. Setters either change the shared
 * map, which affects all later events, or send user properties straight to the sink. onLogout puts
 * the map, screen and time zone back to their starting state.
 */
package app.tracking

import analytics.AnalyticsSink
import app.util.DateTimeUtils
import app.util.getHourMinuteNumber
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.UserPropertyName
import java.time.Instant

class AnalyticsTracker(
    private val sink: AnalyticsSink
) : AnalyticsClient {

    private var centerSlug: String? = null
    private var centerPresence: String? = null
    private var locationCoordinate: String? = null
    private var coordinateAccuracy: Int? = null
    private var locationAuthorization: String? = null
    private var region: String? = null
    /**
     * When non-null, sendEvent adds TIME_OF_DAY computed in this named zone; set by updateLocation
     * and cleared by onLogout.
     */
    private var timeZoneId: String? = null

    /**
     * Its string form goes into every event as SCREEN_NAME; trackScreenView changes it and
     * onLogout resets it to SPLASH.
     */
    override var screen: ScreenName = ScreenName.SPLASH

    /**
     * Starting keys, all null; AUTHENTICATED and KNOWN_SCG_ID are not here, so onLogout drops them
     * until they are set again.
     */
    private val defaultParameters: Map<ParameterName, Any?> = mapOf(
        ParameterName.REGION to null,
        ParameterName.CENTER to null,
        ParameterName.CENTER_PRESENCE to null,
        ParameterName.LOCATION_COORDINATE to null,
        ParameterName.COORDINATE_ACCURACY to null,
        ParameterName.TIME_OF_DAY to null,
        ParameterName.LOCATION_AUTHORIZATION to null
    )

    /**
     * A separate mutable copy, so defaultParameters stays intact for onLogout to restore.
     */
    private val parameters: MutableMap<ParameterName, Any?> = defaultParameters.toMutableMap()

    /**
     * Only flushes the sink; shared parameters and screen are left as they are.
     */
    override fun reset() {
        sink.flush()
    }

    override fun setCenter(centerSlug: String, presenceStatus: String) {
        sink.logPresence(centerSlug, presenceStatus)
    }

    override fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int) {
        sink.init(senderIdRes, iconRes, apiKeyRes, endpointRes)
    }

    override fun setAuthenticated(authenticated: Boolean) {
        putParameter(ParameterName.AUTHENTICATED, authenticated)
    }

    /**
     * The correlation id is optional, and its key is left out rather than sent as null;
     * additionalParameters are added last, so they override DISPLAY_ID or IMPRESSION_DURATION if
     * they share a key.
     */
    override fun trackEltaVex(
        correlationId: String?,
        displayId: String,
        impressionDuration: Double,
        additionalParameters: Map<ParameterName, Any?>
    ) {
        val params = mutableMapOf<ParameterName, Any?>(
             ParameterName.DISPLAY_ID to displayId,
             ParameterName.IMPRESSION_DURATION to impressionDuration
            )
        if (correlationId != null) {
            params[ParameterName.CORRELATION_ID] = correlationId
        }

        val impressionParams = params + additionalParameters
        trackEvent(EventName.CONTENT_SCREEN_DWELL, impressionParams)
    }

    /**
     * The same id becomes the sink user id, a user property, and KNOWN_SCG_ID on all later events.
     */
    override fun setAccountId(id: String) {
        val userProperty = mapOf(UserPropertyName.BRARELIX_ID to id)
        sink.setUserId(id)
        sink.setUserProperties(userProperty)
        putParameter(ParameterName.KNOWN_SCG_ID, id)
    }

    override fun setRegion(regionName: String) {
        putParameter(ParameterName.REGION, regionName)
    }

    override fun setMarketingOptIn(optIn: Boolean) {
        val userProperty =
            mapOf(UserPropertyName.MARKETING_NOTIFICATIONS_OPT_IN to optIn.toString())
        sink.setUserProperties(userProperty)
    }

    /**
     * Merge order decides conflicts, because the right-hand map wins. If shared REGION is "north"
     * and the event passes "south", the event gets "south"; a SCREEN_NAME passed by the caller is
     * always replaced by the current screen. The local variable shadows the property, so the
     * shared map is never changed here.
     */
    override fun sendEvent(eventName: String, eventParameters: Map<ParameterName, Any?>) {
        var parameters = parameters + eventParameters + screenParameters()
        // Computed at send time and added last, so it overrides any TIME_OF_DAY passed in; with no
        // zone, the shared null default is sent instead.
        timeZoneId?.let {
            parameters += mapOf(
                ParameterName.TIME_OF_DAY to Instant.now().getHourMinuteNumber(
                    DateTimeUtils.RelativeZone.NamedZone(it)
                )
            )
        }
        sink.logEvent(eventName, parameters)
    }

    private fun screenParameters(): Map<ParameterName, Any?> {
        return mapOf(ParameterName.SCREEN_NAME to screen.toString())
    }

    override fun setPrimaryCenter(primaryCenter: String?) {
        val userProperty = mapOf(UserPropertyName.PRIMARY_CENTER to primaryCenter)
        sink.setUserProperties(userProperty)
    }

    override fun trackEvent(eventName: EventName, eventParameters: Map<ParameterName, Any?>) {
        sendEvent(eventName.toString(), eventParameters)
    }

    override fun trackImpression(
        correlationId: String,
        displayId: String,
        impressionDuration: Double,
        additionalParameters: Map<ParameterName, Any?>
    ) {
        val params = mutableMapOf<ParameterName, Any?>(
            ParameterName.CORRELATION_ID to correlationId,
            ParameterName.DISPLAY_ID to displayId,
            ParameterName.IMPRESSION_DURATION to impressionDuration
        )

        val impressionParams = params + additionalParameters
        trackEvent(EventName.CONTENT_IMPRESSION, impressionParams)
    }

    /**
     * The order matters. The parameters and screen are reset before ACCOUNT_SIGNOUT, so that event
     * carries default nulls and SPLASH. timeZoneId is cleared only after it, so the event still
     * gets TIME_OF_DAY. AUTHENTICATED=false is added after it, so the event lacks that key but
     * later events have it.
     */
    override fun onLogout() {
        sink.clear()
        parameters.clear()
        parameters.putAll(defaultParameters)
        screen = ScreenName.SPLASH
        trackEvent(EventName.ACCOUNT_SIGNOUT)
        timeZoneId = null
        setAuthenticated(false)
    }

    override fun setLocationAuthorization(permissionStatus: String) {
        putParameter(ParameterName.LOCATION_AUTHORIZATION, permissionStatus)
        locationAuthorization = permissionStatus
    }

    /**
     * Calls sendEvent directly with the enum's string, which is the same path trackEvent takes.
     */
    override fun trackNavigation(correlationId: String, url: String) {
        val params = mapOf(
            ParameterName.CORRELATION_ID to correlationId,
            ParameterName.URL to url
        )
        sendEvent(EventName.CONTENT_NAVIGATION.toString(), params)
    }

    /**
     * screenName only feeds DISPLAY_ID, for example "/memberapp/screen/<name>"; it does not change
     * screen, so SCREEN_NAME stays the current screen.
     */
    override fun trackInteraction(
        correlationId: String,
        screenName: ScreenName,
        additionalParameters: Map<ParameterName, Any?>
    ) {
        val params = mutableMapOf<ParameterName, Any?>(
            ParameterName.CORRELATION_ID to correlationId,
            ParameterName.DISPLAY_ID to screenName.toPath()
        )
        val eventParams = params + additionalParameters
        sendEvent(EventName.CONTENT_INTERACTION.toString(), eventParams)
    }

    override fun setMembershipNumber(membershipNumber: String?) {
        val userProperty = mapOf(UserPropertyName.MEMBERSHIP_NUMBER to membershipNumber)
        sink.setUserProperties(userProperty)
    }

    /**
     * Every argument overwrites its stored value, nulls included, so passing null clears that
     * parameter, and a null timeZone stops TIME_OF_DAY.
     */
    override fun updateLocation(
        centerSlug: String?,
        centerPresence: String?,
        locationCoordinate: String?,
        coordinateAccuracy: Int?,
        timeZone: String?,
        region: String?
    ) {
        putParameter(ParameterName.CENTER, centerSlug)
        putParameter(ParameterName.CENTER_PRESENCE, centerPresence)
        putParameter(ParameterName.LOCATION_COORDINATE, locationCoordinate)
        putParameter(ParameterName.COORDINATE_ACCURACY, coordinateAccuracy)
        putParameter(ParameterName.REGION, region)

        timeZoneId = timeZone
        this.centerSlug = centerSlug
        this.centerPresence = centerPresence
        this.locationCoordinate = locationCoordinate
        this.coordinateAccuracy = coordinateAccuracy
        this.region = region
    }

    override fun trackScreenView(
        screenName: ScreenName,
        eventParameters: Map<ParameterName, Any?>
    ) {
        // Set before sending so the screen view event's SCREEN_NAME is already the new screen.
        screen = screenName
        val params = mutableMapOf<ParameterName, Any?>(
            ParameterName.DISPLAY_ID to screenName.toPath()
        )
        val screenView = params + eventParameters
        trackEvent(EventName.SCREEN_VIEW, screenView)
    }

    /**
     * Values persist across all later events until overwritten or onLogout.
     */
    fun putParameter(key: ParameterName, value: Any?) {
        parameters[key] = value
    }
}
