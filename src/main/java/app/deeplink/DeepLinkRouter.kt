/*
 * Turns an intent's link into a routing decision with separate analytics data. In resolve, the
 * link's Uri comes from a web URL in the "uri" or "url" extra, or else from a copy of the intent's
 * data. The UTM query parameters are stripped into a map, and resolveDestination picks a handler
 * from the first two path segments. Each handler pairs its action with a LinkAnalytics record.
 * resolve then writes the cleaned Uri back onto the intent, or clears it when the link is ignored;
 * toAction separately picks out passwordless verification links.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.centerselection.CenterRepository
import app.deeplink.DeepLinkHandler.DeepLinkAction
import app.deeplink.DeepLinkHandler.DeepLinkAction.GiftCard
import app.deeplink.DeepLinkHandler.DeepLinkAction.Ignore
import app.deeplink.DeepLinkHandler.DeepLinkAction.Landmark
import app.deeplink.DeepLinkHandler.DeepLinkAction.None
import app.deeplink.DeepLinkHandler.DeepLinkAction.Promo
import app.deeplink.DeepLinkHandler.DeepLinkAction.VelroNor
import app.deeplink.DeepLinkHandler.LinkAnalytics
import app.deeplink.DeepLinkHandler.OnboardingAction
import androidx.core.util.PatternsCompat
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.app.HomeViewModel
import com.brarelix.jalrovia.velronor.model.VelroNorItemType

/**
 * Turns incoming intents and the links they carry into [DeepLinkAction]s.
 */
class DeepLinkRouter(private val centerViewRepository: CenterRepository) : DeepLinkHandler {

    /**
     * Built on first use. Only these five query keys count as analytics parameters;
     * extractAnalyticsParams keeps every other key on the link.
     */
    private val parameterNameMap by lazy {
        mapOf<String, ParameterName>(
            "utm_source" to ParameterName.UTM_SOURCE,
            "utm_medium" to ParameterName.UTM_MEDIUM,
            "utm_campaign" to ParameterName.UTM_CAMPAIGN,
            "utm_term" to ParameterName.UTM_TERM,
            "utm_content" to ParameterName.UTM_CONTENT
        )
    }

    /**
     * Only the two exact verification paths match; a null intent, null data or any other path
     * gives null. The code can be null when the query has no "code" parameter.
     */
    override fun toAction(intent: Intent?): OnboardingAction? {
        val uri = intent?.data
        if (uri?.path == "/rewards-club/passwordless_verify" || uri?.path == "/membership/passwordless_verify") {
            val code = uri.getQueryParameter("code")
            return OnboardingAction(code)
        }
        return null
    }

    /**
     * Mutates the intent: after this call its data is the link without UTM parameters, or null
     * when the action is Ignore.
     */
    override fun resolve(context: Context, intent: Intent, regionConfig: HomeViewModel.RegionConfig): DeepLinkAction {
        val isNotification = intent.hasExtra("google.message_id") ||
                intent.extras?.getString("source") == "Appboy"
        // The "uri" extra wins over "url" when both are present.
        val rawUri = intent.extras?.getString("uri") ?: intent.extras?.getString("url")
        val isInAppMsgDeepLink = intent.extras?.getString("source") == "inAppMsgDeepLink"
        // The Elvis operator covers a null extras bundle; a missing key already reads as false.
        val isInternalScan = intent.extras?.getBoolean("isInternalScan") ?: false
        // With no usable link there are no analytics either, so None carries a null LinkAnalytics.
        val uriBuilder = buildUriFromIntent(intent, rawUri) ?: return None(isNotification, null)
        // Must run before build(), because it rewrites the builder's query; the routed Uri then
        // carries no UTM parameters.
        val filteredParams = extractAnalyticsParams(uriBuilder)
        val uri = uriBuilder.build()
        // Stays null for notifications. Otherwise it is IN_APP_MESSAGE when the source extra says
        // so, and EXTERNAL_LINK in every other case.
        var linkActionContext: String? = null
        if (!isNotification && isInAppMsgDeepLink) linkActionContext = ParameterValue.IN_APP_MESSAGE.toString()
        if (!isNotification && !isInAppMsgDeepLink) linkActionContext = ParameterValue.EXTERNAL_LINK.toString()
        val linkActionType = resolveDestination(uri, context, isNotification, filteredParams, regionConfig, linkActionContext, isInternalScan)
        val uriUsed = if (linkActionType is Ignore) null else uri
        intent.data = uriUsed
        return linkActionType
    }

    private fun resolveDestination(
        uri: Uri,
        context: Context,
        isNotification: Boolean,
        filteredParams: MutableMap<ParameterName, Any?>,
        regionConfig: HomeViewModel.RegionConfig,
        linkActionContext: String?,
        isInternalScan: Boolean
    ): DeepLinkAction {
        val analyticsEventName = if (isNotification) EventName.NOTIFICATION_OPEN else EventName.DEEP_LINK_OPEN
        val queryCentreSlug = uri.getQueryParameter(getCentreSlugKey())
        val hasAtLeastOneSegment = uri.pathSegments.size > 0

        // Branch order matters. The first-segment checks for "gift-cards" and "promo" come first,
        // so "/promo/lm" is a promo. The map check must come before the general "more than one
        // segment" branch, which would also match "/slug/lm".
        return when {
            hasAtLeastOneSegment && uri.pathSegments[0] == "gift-cards" -> {
                resolveGiftCardLink(
                    uri,
                    regionConfig,
                    isNotification,
                    filteredParams,
                    analyticsEventName,
                    context,
                    linkActionContext
                )
            }
            hasAtLeastOneSegment && uri.pathSegments[0] == "promo" -> {
                resolvePromoLink(
                    uri,
                    isNotification,
                    filteredParams,
                    analyticsEventName,
                    linkActionContext,
                    isInternalScan
                )
            }
            uri.pathSegments.size >= 2 && (uri.pathSegments[1] == "lm" || uri.pathSegments[1] == "centre-map") -> {
                resolveMapLink(uri, isNotification, filteredParams, analyticsEventName, linkActionContext)
            }
            uri.pathSegments.size > 1 -> {
                resolveItemLink(uri, isNotification, filteredParams, analyticsEventName, linkActionContext)
            }
            else -> {
                // Reached for links with zero or one path segment, e.g. "/offers" is tracked with
                // path "offers".
                None(
                    isNotification,
                    LinkAnalytics(
                        name = analyticsEventName,
                        params = filteredParams,
                        path = uri.path?.removePrefix("/"),
                        context = linkActionContext,
                        centreSlug = queryCentreSlug
                    )
                )
            }
        }
    }

    /**
     * Uses [rawUri] when it is a web URL, otherwise copies the parts of the intent's data.
     * Returns null when neither is available.
     */
    private fun buildUriFromIntent(intent: Intent, rawUri: String?): Uri.Builder? {
        // A rawUri that fails the web URL pattern is not used at all, and the intent's data is
        // tried instead.
        return if (rawUri != null && PatternsCompat.WEB_URL.matcher(rawUri).matches())
            Uri.parse(rawUri).buildUpon()
        else
            intent.data?.copyUriParts(Uri.Builder())
    }

    /**
     * Copies the already-encoded parts, so nothing is encoded twice. Parts that are null are
     * skipped. The new builder can be edited without changing the intent's own Uri.
     */
    private fun Uri.copyUriParts(builder: Uri.Builder): Uri.Builder = builder.apply {
        scheme?.let { scheme(it) }
        encodedAuthority?.let { encodedAuthority(it) }
        encodedPath?.let { encodedPath(it) }
        encodedQuery?.let { encodedQuery(it) }
        encodedFragment?.let { encodedFragment(it) }
    }

    private fun resolveGiftCardLink(
        uri: Uri,
        regionConfig: HomeViewModel.RegionConfig,
        isNotification: Boolean,
        filteredParams: MutableMap<ParameterName, Any?>,
        analyticsEventName: EventName,
        context: Context,
        linkActionContext: String?
    ): DeepLinkAction {
        val queryCentreSlug = uri.getQueryParameter(getCentreSlugKey())
        // All three conditions are needed: exactly three segments, a host equal to the region's
        // activation host string, and "activate" as the second segment. For example,
        // "/gift-cards/activate/AB12" on that host yields activation code "AB12".
        return if (uri.pathSegments.size == 3 &&
            uri.host == context.getString(regionConfig.activateGiftCardHost) &&
            uri.pathSegments[1] == "activate"
        ) {
            // The tracked path is fixed, so the activation code never reaches analytics.
            val linkAnalytics = LinkAnalytics(
                name = analyticsEventName,
                params = filteredParams,
                path = "gift-cards/activate",
                context = linkActionContext,
                centreSlug = queryCentreSlug
            )
            val activationCode = uri.pathSegments[2]
            GiftCard(isNotification, linkAnalytics, activationCode)
        } else {
            // Ignore makes resolve clear the intent's data.
            Ignore
        }
    }

    private fun resolveMapLink(
        uri: Uri,
        isNotification: Boolean,
        filteredParams: MutableMap<ParameterName, Any?>,
        analyticsEventName: EventName,
        linkActionContext: String?
    ): DeepLinkAction {
        // Unlike the other handlers, this takes the centre slug from the first path segment rather
        // than a query parameter, and also reports that slug in analytics.
        val centreSlug = uri.pathSegments[0]
        val landmarkId = if (uri.pathSegments.size > 2) uri.pathSegments[2] else null
        // blockingFirst blocks the calling thread until the repository emits. If it completes
        // without emitting, the centre counts as unknown.
        return if (centreSlug != null && centerViewRepository.hasCenter(centreSlug).blockingFirst(false)) {
            Landmark(
                isNotification,
                LinkAnalytics(
                    name = analyticsEventName,
                    params = filteredParams,
                    path = uri.path?.removePrefix("/"),
                    context = linkActionContext,
                    centreSlug = centreSlug
                ),
                landmarkId,
                centreSlug
            )
        } else {
            None(
                isNotification,
                LinkAnalytics(
                    name = analyticsEventName,
                    params = filteredParams,
                    path = uri.path?.removePrefix("/"),
                    context = linkActionContext,
                    centreSlug = centreSlug
                )
            )
        }
    }

    private fun resolvePromoLink(
        uri: Uri,
        isNotification: Boolean,
        filteredParams: MutableMap<ParameterName, Any?>,
        analyticsEventName: EventName,
        linkActionContext: String?,
        isInternalScan: Boolean
    ): DeepLinkAction {
        // Missing parameters fall back to an empty id and zero bounds. "validFrom=3&validFor=7"
        // gives 3 and 7. An empty or non-numeric value also falls back to zero.
        val offerId = uri.getQueryParameter("offerId") ?: ""
        // "validFor" is read into validTo.
        val validFrom = uri.getQueryParameter("validFrom")?.toIntOrNull() ?: 0
        val validTo = uri.getQueryParameter("validFor")?.toIntOrNull() ?: 0
        val centreSlug = uri.getQueryParameter(getCentreSlugKey())
        val linkAnalytics = LinkAnalytics(
            name = analyticsEventName,
            params = filteredParams,
            path = uri.path?.removePrefix("/"),
            context = linkActionContext,
            centreSlug = centreSlug
        )

        // Internal scans go straight to Promo. Every other source gets an OFFER item with
        // isNavigateToPromo set, and in both cases a missing centre slug becomes "".
        return if (isInternalScan) {
            Promo(
                isNotification,
                linkAnalytics,
                offerId = offerId,
                centreSlug = centreSlug ?: "",
                validFrom = validFrom,
                validTo = validTo
            )
        } else {
            VelroNor(
                isNotification,
                linkAnalytics,
                id = offerId,
                type = VelroNorItemType.OFFER,
                centerSlug = centreSlug ?: "",
                validFrom = validFrom,
                validTo = validTo,
                isNavigateToPromo = true
            )
        }
    }

    private fun resolveItemLink(
        uri: Uri,
        isNotification: Boolean,
        filteredParams: MutableMap<ParameterName, Any?>,
        analyticsEventName: EventName,
        linkActionContext: String?
    ): DeepLinkAction {
        // The item type comes from the second segment and the item id from the third. For the
        // action, the centre comes from the first segment, but analytics records the
        // query-parameter slug.
        val type = uri.pathSegments[1]
        val centreSlug = uri.pathSegments[0]
        val parsedItemType = VelroNorItemType.findByName(type)
        val queryCentreSlug = uri.getQueryParameter(getCentreSlugKey())
        // Falls back to None when the type name is unknown to findByName, or when there are only
        // two segments.
        return if (uri.pathSegments.size >= 3 && parsedItemType != null) {
            val presentationId = uri.pathSegments[2]
            val linkAnalytics = LinkAnalytics(
                name = analyticsEventName,
                params = filteredParams,
                path = uri.path?.removePrefix("/"),
                context = linkActionContext,
                centreSlug = queryCentreSlug
            )
            VelroNor(
                isNotification,
                linkAnalytics,
                id = presentationId,
                type = parsedItemType,
                centerSlug = centreSlug,
                validFrom = 0,
                validTo = 0,
                isNavigateToPromo = false
            )
        } else {
            // Masks everything after "vehicle-shares/" in the tracked path
            val path = uri.path?.removePrefix("/")?.replaceAfter("vehicle-shares/", "#####")
            None(
                isNotification,
                LinkAnalytics(
                    name = analyticsEventName,
                    params = filteredParams,
                    path = path,
                    context = linkActionContext,
                    centreSlug = queryCentreSlug
                )
            )
        }
    }

    /**
     * Moves the known analytics query parameters out of [builder].
     *
     * @return a mutable map of [ParameterName] to [String] values for the analytics parameters found.
     * All other query parameters are put back on the builder.
     */
    private fun extractAnalyticsParams(builder: Uri.Builder): MutableMap<ParameterName, Any?> {
        val result = mutableMapOf<ParameterName, Any?>()
        val uri = builder.build()
        // A link without a query leaves the builder untouched and returns an empty map.
        if (uri.query != null) {
            // The query is cleared and rebuilt from the Uri snapshot taken just above, so only the
            // non-UTM keys are re-added.
            builder.clearQuery()
            // Each name is visited once, and getQueryParameter returns the first value. So
            // repeated keys collapse to their first value, whether they are UTM keys stored in the
            // map or other keys written back. For example, "?utm_source=mail&page=2" gives
            // {UTM_SOURCE: "mail"} and a builder query of "page=2".
            uri.queryParameterNames.forEach { queryParam ->
                val parameterName = parameterNameMap[queryParam]
                val queryParamValue = uri.getQueryParameter(queryParam)

                if (parameterName == null) {
                    // The value is appended in decoded form, and the builder encodes it again.
                    builder.appendQueryParameter(queryParam, queryParamValue)
                } else if (queryParamValue != null) {
                    result[parameterName] = queryParamValue
                }
            }
        }
        return result
    }
}
