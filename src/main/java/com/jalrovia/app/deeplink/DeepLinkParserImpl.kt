/*
 * Turns an incoming Intent into a typed deep-link result. It picks the link source (a web URL in
 * the "url" extra, else the intent data), pulls the utm_* query parameters into campaignParams,
 * and rebuilds the URI without them. It then sorts the path segments into gift-card activation,
 * store, VelroNor or generic results. buildDeepLinkUri fills the shared fields isPushNotification
 * and campaignParams that parse reads afterwards, and parse writes the cleaned URI back into
 * intent.data. parsePasswordlessVerify reads only the intent data and needs no prior call.
 */
package com.jalrovia.app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.util.PatternsCompat
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ParameterName
import com.jalrovia.app.MainViewModel
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.centerOf
import java.util.Locale

class DeepLinkParserImpl(
    private val centerPresenceManager: CenterPresenceManager
) : DeepLinkParser {

    /**
     * Set by buildDeepLinkUri on every call from whether the intent has a "google.message_id"
     * extra, the key Firebase Cloud Messaging puts on message intents; parse uses it to choose
     * NOTIFICATION_OPEN over DEEP_LINK_OPEN.
     */
    private var isPushNotification: Boolean = false
    /**
     * Holds the utm values of the last built URI, keyed by analytics ParameterName, and is passed
     * into every DeepLinkInfo that parse returns.
     */
    private var campaignParams: MutableMap<ParameterName, Any> = mutableMapOf()

    /**
     * Only these five keys count as campaign parameters; any other query key stays in the link.
     */
    private val campaignTrackingMap: Map<String, ParameterName> by lazy {
        mapOf(
            "utm_source" to ParameterName.UTM_SOURCE,
            "utm_medium" to ParameterName.UTM_MEDIUM,
            "utm_campaign" to ParameterName.UTM_CAMPAIGN,
            "utm_term" to ParameterName.UTM_TERM,
            "utm_content" to ParameterName.UTM_CONTENT
        )
    }

    /**
     * Keeps only query names found in campaignTrackingMap that have a value, using the first
     * decoded value of each; for example ?utm_source=mail&id=7 gives {UTM_SOURCE: "mail"}.
     */
    private fun extractCampaignParams(uri: Uri): MutableMap<ParameterName, Any> =
        uri.queryParameterNames.mapNotNull { queryParamName ->
            val campaignParameterName: ParameterName? = campaignTrackingMap[queryParamName]
            val queryParamValue: String? = uri.getQueryParameter(queryParamName)
            campaignParameterName?.let { param -> queryParamValue?.let { value -> param to value } }
        }.toMap().toMutableMap()

    private fun buildDeepLinkUri(intent: Intent): Uri? {
        isPushNotification = intent.hasExtra("google.message_id")

        // The "url" extra wins only when it fully matches PatternsCompat.WEB_URL; a missing or
        // non-matching value falls back to intent.data, and with neither present the method
        // returns null.
        val pushUrl = intent.extras?.getString("url")
        val uriBuilder: Uri.Builder =
            if (pushUrl != null && PatternsCompat.WEB_URL.matcher(pushUrl).matches()) {
                Uri.parse(pushUrl).buildUpon()
            } else {
                val uri = intent.data ?: return null
                Uri.Builder().apply {
                    // Copies the already-encoded parts so that existing escapes are not encoded a
                    // second time.
                    copyEncodedUriParts(uri)
                }
            }

        val uri = uriBuilder.build()
        // Reset before reading the query, so a link without a query does not carry over the
        // previous call's campaign values.
        campaignParams = mutableMapOf()

        uri.query?.let {
            campaignParams = extractCampaignParams(uri)

            // Remove origin tracking parameters from the deep link
            stripCampaignParams(uriBuilder, uri)
        }

        // Built again because stripCampaignParams has changed the builder's query after the first
        // build.
        return uriBuilder.build()
    }

    private fun Uri.Builder.copyEncodedUriParts(oldUri: Uri): Uri.Builder =
        apply {
            oldUri.scheme?.let(::scheme)
            oldUri.encodedAuthority?.let(::encodedAuthority)
            oldUri.encodedPath?.let(::encodedPath)
            oldUri.encodedQuery?.let(::encodedQuery)
            oldUri.encodedFragment?.let(::encodedFragment)
        }

    /**
     * Clears the query and re-appends each non-campaign key with its first decoded value, so
     * repeated keys collapse to one and values are re-encoded; for example
     * ?utm_medium=push&tab=offers becomes ?tab=offers.
     */
    private fun stripCampaignParams(builder: Uri.Builder, uri: Uri) {
        builder.clearQuery()
        uri.queryParameterNames.forEach { queryKey ->
            val queryValue = uri.getQueryParameter(queryKey)
            if (campaignTrackingMap[queryKey] == null) {
                builder.appendQueryParameter(queryKey, queryValue)
            }
        }
    }

    override fun parse(
        context: Context,
        intent: Intent,
        regionConfig: MainViewModel.RegionConfig
    ): DeepLinkParser.DeepLinkResult {
        // The let body evaluates to Unit whenever it does not return, so the elvis branch runs
        // only when no URI could be built, and that GenericLink carries no info.
        buildDeepLinkUri(intent)?.let { newIntentData ->
            intent.data = newIntentData
            val openEventName =
                if (isPushNotification) EventName.NOTIFICATION_OPEN else EventName.DEEP_LINK_OPEN

            val segments = newIntentData.pathSegments
            val center = centerPresenceManager.currentCenterAndPresence()?.centerOf()

            // deep link must be longer than 0 to be processed
            if (segments.size > 0) {
                when {
                    // Accepts only gift-cards/activate/<code> on the region's activate host; for
                    // example /gift-cards/activate/ABC123 yields "ABC123". Any other gift-cards
                    // link clears intent.data and is reported as InvalidLink.
                    segments[0] == GIFT_CARD_SEGMENT ->
                        // gift card link should only be activate so check that `activate` is present
                        // and make sure it matches the activate host
                        return if (segments.size == 3 &&
                            newIntentData.host == context.getString(regionConfig.activateGiftCardHost) &&
                            segments[1] == "activate"
                        ) {
                            DeepLinkParser.DeepLinkResult.GiftCardActivation(
                                isPushNotification,
                                DeepLinkParser.DeepLinkInfo(
                                    openEventName,
                                    campaignParams,
                                    GIFT_CARD_ACTIVATE_KEY
                                ),
                                // last path segment
                                segments[2]
                            )
                        } else {
                            intent.data = null
                            DeepLinkParser.DeepLinkResult.InvalidLink
                        }

                    // With no current center, center?.slug is null and never equals a segment, so
                    // such links end as GenericLink.
                    segments[0] == center?.slug ->
                        if (segments.size >= 4 && segments[1] == "store") {
                            return DeepLinkParser.DeepLinkResult.StoreLink(
                                isPushNotification,
                                DeepLinkParser.DeepLinkInfo(
                                    openEventName,
                                    campaignParams,
                                    newIntentData.path?.removePrefix(
                                        "/"
                                    )
                                ),
                                segments[0],
                                newIntentData.pathSegments[3]
                            )
                        } else if (segments.size >= 3) {
                            // Check if second parameter matches VelroNorItemType
                            val typeString = segments[1].uppercase(Locale.ROOT)
                            // The second segment, upper-cased with Locale.ROOT, must equal an enum
                            // constant's name; for example /mall/xyz/99 would match only a
                            // constant named XYZ and pass "99". Non-matching types and shorter
                            // paths fall through to the generic result.
                            VelroNorItemType.values().firstOrNull { it.name == typeString }
                                ?.let { velroNorItemType ->
                                    return DeepLinkParser.DeepLinkResult.VelroNorLink(
                                        isPushNotification,
                                        DeepLinkParser.DeepLinkInfo(
                                            openEventName,
                                            campaignParams,
                                            newIntentData.path?.removePrefix(
                                                "/"
                                            )
                                        ),
                                        segments[2],
                                        velroNorItemType = VelroNorItemType.valueOf(
                                            typeString
                                        )
                                    )
                                }
                        }
                }
            }
        } ?: return DeepLinkParser.DeepLinkResult.GenericLink(isPushNotification, null)

        // All other get returned as a generic link
        return DeepLinkParser.DeepLinkResult.GenericLink(
            isPushNotification,
            DeepLinkParser.DeepLinkInfo(
                if (isPushNotification) {
                    EventName.NOTIFICATION_OPEN
                } else {
                    EventName.DEEP_LINK_OPEN
                },
                campaignParams,
                intent.data?.path?.removePrefix("/")
            )
        )
    }

    // Reads the "code" query parameter of a passwordless verification link
    override fun parsePasswordlessVerify(intent: Intent?): DeepLinkParser.DeepLinkData? {
        val uri = intent?.data

        // Requires an exact path match, so a null intent, null data or any other path gives null;
        // the token itself is null when the link has no "code" parameter.
        return if (uri != null && uri.path == "/jalrovia-plus/passwordless_verify") {
            val passwordlessToken = uri.getQueryParameter("code")
            DeepLinkParser.DeepLinkData(passwordlessToken)
        } else {
            null
        }
    }

    companion object {
        private const val GIFT_CARD_SEGMENT = "gift-cards"
        private const val GIFT_CARD_ACTIVATE_KEY = "gift-cards/activate"
    }
}
