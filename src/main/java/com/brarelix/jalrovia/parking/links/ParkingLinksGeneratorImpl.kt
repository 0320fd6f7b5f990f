/*
 * Builds parking web links for the center that `CenterPresenceManager` reports as selected. Both
 * methods read the selection on every call and return null when no center is selected or a needed
 * slug is missing. The rates link is the center's base URL with the parking path appended. The
 * valet link is built by `WebsiteEnvironment.serviceUrl`.
 */
package com.brarelix.jalrovia.parking.links

import app.centerselection.CenterPresenceManager
import com.brarelix.jalrovia.common.network.WebsiteEnvironment

class ParkingLinksGeneratorImpl(
        private val centerPresenceManager: CenterPresenceManager,
        private val websiteEnvironment: WebsiteEnvironment
) : ParkingLinksGenerator {

    companion object {
        private const val VALET_PARKING_SLUG = "valet-parking"
        private const val PARKING_PATH = "parking/"
    }

    override fun parkingRatesUrl(): String? {
        val currentCenter = centerPresenceManager.selectedCenter
        // A center with a null slug yields null, the same as having no center selected.
        return currentCenter?.slug?.let { centerSlug ->
            websiteEnvironment
                    .basicCenterUrl(centerSlug)
                    .append(PARKING_PATH)
                    .toString()
        }
    }

    override fun valetInfoUrl(): String? {
        val currentCenter = centerPresenceManager.selectedCenter
        // The map value under "valet-parking" is passed first and the center slug second, so both
        // must be non-null to produce a link.
        return currentCenter?.let { center ->
            val centerSlug = center.serviceSlugIdMap?.get(VALET_PARKING_SLUG)
            val valetSlug = center.slug
            if (centerSlug != null && valetSlug != null) {
                websiteEnvironment
                        .serviceUrl(centerSlug, valetSlug, VALET_PARKING_SLUG)
            } else {
                null
            }
        }
    }
}
