/*
 * Turns an incoming Intent into a DeepLinkParser result and also pulls passwordless sign-in codes
 * from link paths. parse first picks the link, taking a web URL from the "uri" or "url" extras and
 * otherwise the intent's data. It then moves utm_* query values into a tracking map and strips
 * them from the Uri. Finally it routes on the first path segment to the gift-card, promo or
 * generic parser. Each parser builds a DeepLink carrying the event name, the tracking map, the
 * path and the link source. The stripped Uri is written back to intent.data, or cleared when the
 * result is NoDeepLinkResult.
 */
package com.brarelix.jalrovia.app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.util.PatternsCompat

import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.app.MainViewModel
import com.brarelix.jalrovia.velronor.model.VelroNorItemType

class DeepLinkParserImpl : DeepLinkParser {

    /**
     * Keys are compared exactly, so case matters. Any query name not listed here stays in the Uri
     * and is not tracked.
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
     * Only these two exact paths match, and the host is ignored, so a trailing slash or another
     * prefix gives null. The code inside is null when the "code" parameter is missing.
     */
    override fun parsePasswordlessCode(intent: Intent?): DeepLinkParser.PasswordlessCode? {
        val data = if (intent?.data != null) intent.data else null
        return if (data != null && (data.path == "/jalrovia-plus/passwordless_verify" || data.path == "/membership/passwordless_verify")) {
            val code = data.getQueryParameter("code")
            DeepLinkParser.PasswordlessCode(code)
        } else {
            null
        }
    }

    override fun parse(
        context: Context,
        intent: Intent,
        regionConfig: MainViewModel.RegionConfig
    ): DeepLinkParser.ParseResult {
        // A link counts as a notification when the "google.message_id" extra is present or the
        // "source" extra is "Appboy". This choice later sets the event name and removes the link
        // source.
        val isNotification = intent.hasExtra("google.message_id") ||
                intent.extras?.getString("source") == "Appboy"

        // "uri" wins over "url" when both extras are set.
        val uriString = intent.extras?.getString("uri") ?: intent.extras?.getString("url")
        val source = intent.extras?.getString("source")
        val isInAppMsgDeepLink = source == "inAppMsgDeepLink"
        // getBoolean returns false when the key is missing, so the elvis only covers extras being
        // null.
        val isInternalScan = intent.extras?.getBoolean("isInternalScan") ?: false

        // With no usable link, the result is a LinkResult with a null deep link, and intent.data
        // is left as it was.
        val uriBuilder = buildUri(intent, uriString)
            ?: return DeepLinkParser.ParseResult.LinkResult(
                isNotification,
                null
            )
        // Must run before build, because it rewrites the builder's query to leave out the tracking
        // parameters.
        val deepLinkParams = extractTrackingParams(uriBuilder)
        val uri = uriBuilder.build()

        // Notifications get no source. An in-app message source applies only to links that are not
        // notifications.
        val linkSource = when {
            !isNotification && isInAppMsgDeepLink -> ParameterValue.IN_APP_MESSAGE.toString()
            !isNotification -> ParameterValue.EXTERNAL_LINK.toString()
            else -> null
        }

        val deepLinkResult =
            parseDeepLink(
                uri,
                context,
                isNotification,
                deepLinkParams,
                regionConfig,
                linkSource,
                isInternalScan
            )

        // Keep the Uri without tracking params on the intent, or drop it when nothing was parsed
        intent.data = if (deepLinkResult !is DeepLinkParser.ParseResult.NoDeepLinkResult)
            uri
        else
            null

        return deepLinkResult
    }

    /**
     * The extra must match PatternsCompat.WEB_URL in full. Otherwise the intent's data Uri is
     * copied into a fresh builder, and a null data value gives null.
     */
    private fun buildUri(intent: Intent, uriString: String?): Uri.Builder? {
        return if (uriString != null && PatternsCompat.WEB_URL.matcher(uriString)
                .matches()
        ) {
            Uri.parse(uriString).buildUpon()
        } else {
            intent.data?.copyUriParts(Uri.Builder())
        }
    }

    /**
     * Copies the encoded forms, so percent-escapes pass through unchanged. Null parts are skipped,
     * and user info and port travel inside the authority.
     */
    private fun Uri.copyUriParts(builder: Uri.Builder): Uri.Builder {
        scheme?.let { builder.scheme(it) }
        encodedAuthority?.let { builder.encodedAuthority(it) }
        encodedPath?.let { builder.encodedPath(it) }
        encodedQuery?.let { builder.encodedQuery(it) }
        encodedFragment?.let { builder.encodedFragment(it) }
        return builder
    }

    /**
     * Reads a snapshot of the query first, then clears the builder and appends back only the names
     * that are not tracking names. For example, "?utm_source=mail&offerId=7" gives
     * {UTM_SOURCE=mail} and leaves the query "offerId=7". getQueryParameter returns only the first
     * value, so a repeated name keeps one value. A Uri with no query leaves the builder untouched
     * and returns an empty map.
     */
    private fun extractTrackingParams(builder: Uri.Builder): Map<ParameterName, String> {
        val params = mutableMapOf<ParameterName, String>()
        val uri = builder.build()
        if (uri.query != null) {
            builder.clearQuery()
            uri.queryParameterNames.forEach { name ->
                val value = campaignTrackingMap[name]
                val uriValue = uri.getQueryParameter(name)
                if (value != null) {
                    uriValue?.let { params[value] = it }
                } else {
                    builder.appendQueryParameter(name, uriValue)
                }
            }
        }
        return params
    }

    private fun parseDeepLink(
        uri: Uri,
        context: Context,
        isNotification: Boolean,
        deepLinkParams: Map<ParameterName, String>,
        regionConfig: MainViewModel.RegionConfig,
        linkSource: String?,
        isInternalScan: Boolean,
    ): DeepLinkParser.ParseResult {
        // The notification check decides the analytics event for every DeepLink built below.
        val eventName = when {
            isNotification -> EventName.NOTIFICATION_OPEN
            else -> EventName.DEEP_LINK_OPEN
        }

        val query = uri.getQueryParameter(queryPararamName())

        // The default result tracks the path without its leading slash: "/stores/list" becomes
        // "stores/list". A root or empty path keeps this result.
        val merchantDirectoryDeepLink = DeepLinkParser.DeepLink(
            eventName = eventName,
            paramName = deepLinkParams,
            longUrl = uri.path?.removePrefix("/"),
            source = linkSource,
            query = query
        )

        // Default result
        var result: DeepLinkParser.ParseResult =
            DeepLinkParser.ParseResult.LinkResult(isNotification, merchantDirectoryDeepLink)
        // Route by the first path segment
        if (uri.pathSegments.size > 0) {
            // A single-segment path that is neither gift-cards nor promo falls back to the default
            // LinkResult.
            result = when (uri.pathSegments[0]) {
                "gift-cards" -> {
                    parseGiftCardLink(
                        uri,
                        regionConfig,
                        isNotification,
                        deepLinkParams,
                        eventName,
                        context,
                        linkSource
                    )
                }
                "promo" -> {
                    parsePromoLink(
                        uri,
                        isNotification,
                        deepLinkParams,
                        eventName,
                        linkSource,
                        isInternalScan
                    )
                }
                else -> {
                    // parseGenericLink reads pathSegments[1], so it must only run when at least
                    // two segments exist.
                    if (uri.pathSegments.size > 1) {
                        parseGenericLink(
                            uri,
                            isNotification,
                            deepLinkParams,
                            eventName,
                            linkSource,
                        )
                    } else {
                        result
                    }
                }
            }
        }

        return result
    }

    private fun parseGiftCardLink(
        uri: Uri,
        regionConfig: MainViewModel.RegionConfig,
        isNotification: Boolean,
        deepLinkParams: Map<ParameterName, String>,
        eventName: EventName,
        context: Context,
        linkSource: String?
    ): DeepLinkParser.ParseResult {
        // All three conditions must hold: exactly three segments, a host equal to the region's
        // activation host resource, and "activate" second. For example,
        // /gift-cards/activate/ABC123 on that host gives the code "ABC123". Any other gift-cards
        // link becomes NoDeepLinkResult, so parse also clears intent.data.
        val isActivateGiftCardLink =
            uri.pathSegments.size == 3 && uri.host == context.getString(regionConfig.activateGiftCardHost) && uri.pathSegments[1] == "activate"
        val query = uri.getQueryParameter(queryPararamName())

        return if (isActivateGiftCardLink) {
            // The tracked path is fixed, so the activation code never reaches analytics.
            val giftCardDeepLink = DeepLinkParser.DeepLink(
                eventName = eventName,
                paramName = deepLinkParams,
                longUrl = "gift-cards/activate",
                source = linkSource,
                query = query
            )
            val activationCode = uri.pathSegments[2]
            DeepLinkParser.ParseResult.GiftCardResult(
                isNotification,
                giftCardDeepLink,
                activationCode
            )
        } else DeepLinkParser.ParseResult.NoDeepLinkResult
    }

    private fun parsePromoLink(
        uri: Uri,
        isNotification: Boolean,
        deepLinkParams: Map<ParameterName, String>,
        eventName: EventName,
        linkSource: String?,
        isInternalScan: Boolean
    ): DeepLinkParser.ParseResult {
        // A missing offerId becomes "". A missing or non-numeric validFrom or validFor becomes 0,
        // and these two values fill the beacon major and minor numbers.
        val offerId = uri.getQueryParameter("offerId") ?: ""
        val beaconMajor: Int = uri.getQueryParameter("validFrom")?.toIntOrNull() ?: 0
        val beaconMinor: Int = uri.getQueryParameter("validFor")?.toIntOrNull() ?: 0
        val query = uri.getQueryParameter(queryPararamName())


        // Internal scans yield a PromoResult. Other promo links yield an OfferResult flagged as a
        // promo link of type OFFER. In both, the query value doubles as the source or store id,
        // with "" when absent.
        return if (isInternalScan) {
            val longUrl = uri.path?.removePrefix("/")
             val deeplink = DeepLinkParser.DeepLink(
                 eventName = eventName,
                 paramName = deepLinkParams,
                 longUrl = longUrl,
                 source = linkSource,
                 query = query
             )

            DeepLinkParser.ParseResult.PromoResult(
                isNotification = isNotification,
                deepLink = deeplink,
                offerId = offerId,
                source = query ?: "",
                majorVersion = beaconMajor,
                minorVersion = beaconMinor
            )
        } else {
            val longUrl = uri.path?.removePrefix("/")
            val offerDeepLink = DeepLinkParser.DeepLink(
                eventName = eventName,
                paramName = deepLinkParams,
                longUrl = longUrl,
                source = linkSource,
                query = query
            )

            DeepLinkParser.ParseResult.OfferResult(
                isNotification = isNotification,
                offerDeepLink = offerDeepLink,
                offerId = offerId,
                offerType = VelroNorItemType.OFFER,
                offerStoreId = query ?: "",
                beaconMajor = beaconMajor,
                beaconMinor = beaconMinor,
                isPromoLink = true
            )
        }
    }

    private fun parseGenericLink(
        uri: Uri,
        isNotification: Boolean,
        deepLinkParams: Map<ParameterName, String>,
        eventName: EventName,
        linkSource: String?
    ): DeepLinkParser.ParseResult {
        // At least two segments are guaranteed by the caller. A link counts as an offer only with
        // three or more segments and an item type that fromName resolves from the second segment.
        val pathSegment1 = uri.pathSegments[1]
        val pathSegment0 = uri.pathSegments[0]
        val isOfferLink = uri.pathSegments.size >= 3

        val itemType = VelroNorItemType.fromName(pathSegment1)
        val query = uri.getQueryParameter(queryPararamName())

        return if (isOfferLink && itemType != null) {
            val pathSegment2 = uri.pathSegments[2]

            val longUrl = uri.path?.removePrefix("/")
            val offerDeepLink = DeepLinkParser.DeepLink(
                eventName = eventName,
                paramName = deepLinkParams,
                longUrl = longUrl,
                source = linkSource,
                query = query
            )

            // For /store42/<type>/99, the offer id is "99" and the store id is "store42". Beacon
            // values are 0 because path links carry none.
            DeepLinkParser.ParseResult.OfferResult(
                isNotification = isNotification,
                offerDeepLink = offerDeepLink,
                offerId = pathSegment2,
                offerType = itemType,
                offerStoreId = pathSegment0,
                beaconMajor = 0,
                beaconMinor = 0,
                isPromoLink = false
            )
        } else {
            // Mask everything after "vehicle-shares/" in the tracked path
            val longUrl = uri.path?.removePrefix("/")
                ?.replaceAfter("vehicle-shares/", "#####")

            // replaceAfter leaves the path unchanged when "vehicle-shares/" is absent. Otherwise
            // "a/vehicle-shares/123" becomes "a/vehicle-shares/#####".
            val deepLink = DeepLinkParser.DeepLink(
                eventName = eventName,
                paramName = deepLinkParams,
                longUrl = longUrl,
                source = linkSource,
                query = query
            )

            // Two-segment paths, and longer ones with an unknown type, end here as plain links.
            DeepLinkParser.ParseResult.LinkResult(
                isNotification,
                deepLink
            )
        }

    }

}
