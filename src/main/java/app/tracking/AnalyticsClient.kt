/*
 * Declares the analytics calls that screens make. Default methods map each alternate name onto one
 * abstract call, so an implementation only has to write the abstract members. For example,
 * setUserId reaches setAccountId, updateLocationAmbientParam and trackLocationPermission reach
 * setLocationAuthorization, logEvent reaches trackEvent or sendEvent depending on the argument
 * type, and trackScreen reaches trackScreenView. The default arguments declared here also bind
 * implementations, because a Kotlin override cannot restate them.
 */
package app.tracking

import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName

/**
 * The app's analytics entry point: events, screen views, impressions and the sticky user/location
 * parameters that every later event carries. [AnalyticsTracker] implements it over the sinks.
 */
interface AnalyticsClient {

    /** The screen the user is on; sent as SCREEN_NAME with every event. */
    var screen: ScreenName

    /**
     * Reads the screen property, so it returns whatever an implementation last stored there.
     */
    fun currentScreen(): ScreenName = screen

    fun reset()

    fun onLogout()

    fun setCenter(centerSlug: String, presenceStatus: String)

    fun init(senderIdRes: Int, iconRes: Int, apiKeyRes: Int, endpointRes: Int)

    fun setAuthenticated(authenticated: Boolean)

    fun setAccountId(id: String)

    fun setUserId(id: String) = setAccountId(id)

    fun setRegion(regionName: String)

    fun setMarketingOptIn(optIn: Boolean)

    fun setPrimaryCenter(primaryCenter: String?)

    fun setMembershipNumber(membershipNumber: String?)

    fun setLocationAuthorization(permissionStatus: String)

    /** The location permission state, kept as the LOCATION_AUTHORIZATION parameter. */
    fun updateLocationAmbientParam(permissionStatus: String) = setLocationAuthorization(permissionStatus)

    fun trackLocationPermission(permissionStatus: String) = setLocationAuthorization(permissionStatus)

    fun updateLocation(
        centerSlug: String?,
        centerPresence: String?,
        locationCoordinate: String?,
        coordinateAccuracy: Int?,
        timeZone: String?,
        region: String?
    )

    /**
     * A caller that passes no parameters sends an empty map, and the non-null type rules out null.
     */
    fun sendEvent(eventName: String, eventParameters: Map<ParameterName, Any?> = emptyMap())

    fun trackEvent(eventName: EventName, eventParameters: Map<ParameterName, Any?> = emptyMap())

    /**
     * The overload is chosen by the type of eventName: an EventName goes to trackEvent and a plain
     * String goes to sendEvent.
     */
    fun logEvent(eventName: EventName, eventParameters: Map<ParameterName, Any?> = emptyMap()) =
        trackEvent(eventName, eventParameters)

    fun logEvent(eventName: String, eventParameters: Map<ParameterName, Any?> = emptyMap()) =
        sendEvent(eventName, eventParameters)

    fun trackScreenView(screenName: ScreenName, eventParameters: Map<ParameterName, Any?> = emptyMap())

    fun trackScreen(screenName: ScreenName, data: Map<ParameterName, Any?> = emptyMap()) =
        trackScreenView(screenName, data)

    fun trackImpression(
        correlationId: String,
        displayId: String,
        impressionDuration: Double,
        additionalParameters: Map<ParameterName, Any?> = emptyMap()
    )

    /**
     * Unlike in trackImpression, the correlation id may be null here.
     */
    fun trackEltaVex(
        correlationId: String?,
        displayId: String,
        impressionDuration: Double,
        additionalParameters: Map<ParameterName, Any?> = emptyMap()
    )

    fun trackNavigation(correlationId: String, url: String)

    fun trackInteraction(
        correlationId: String,
        screenName: ScreenName,
        additionalParameters: Map<ParameterName, Any?> = emptyMap()
    )
}
