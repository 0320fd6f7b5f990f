/*
 * Holds the store data the client works with, built either from a StoreFragment query result plus
 * center-level values or from a few listing fields. The fragment constructor unwraps nested
 * fragment wrappers into flat fields. It also uses the retailer's hero image when the store has
 * none, and parses show and hide times into Instants. The short constructor fills only listing
 * fields and leaves the rest empty.
 */
package com.brarelix.jalrovia.contentclient.store.model

import app.fragment.StoreFragment
import com.brarelix.jalrovia.common.calltoaction.CallToAction
import com.brarelix.jalrovia.contentclient.common.model.HeroImageSet
import java.time.Instant
import java.time.OffsetDateTime

/**
 * Every field except callToActions is nullable, so callers must handle null for any missing value;
 * callToActions is an empty list rather than null.
 */
data class Store(
    val centerTitle: String?,
    val centerTimeZone: String?,
    val centerCountry: String?,
    val id: String?,
    val slug: String?,
    val title: String?,
    val status: String?,
    val websiteAddress: String?,
    val retailer: Retailer?,
    val telephoneNumber: String?,
    val physicalAddress: String?,
    val mapIdentifier: String?,
    val description: String?,
    val heroImageSet: HeroImageSet?,
    val level: String?,
    val landmarkDescription: String?,
    val priceDescription: String?,
    val callToActions: List<CallToAction>,
    val showAt: Instant?,
    val hideAt: Instant?,
    val correlationId: String?
) {
    /**
     * Center title, time zone and country are not read from the fragment, so the caller passes
     * them in. Calls to action without a category are dropped. Show and hide strings must carry a
     * UTC offset, or OffsetDateTime.parse throws and no Store is built.
     */
    constructor(
        centerTitle: String?,
        centerTimeZone: String?,
        centerCountry: String?,
        storeFragment: StoreFragment
    ) : this(
        centerTitle,
        centerTimeZone,
        centerCountry,
        storeFragment.sys.sysFragment.id,
        storeFragment.slug,
        storeFragment.title,
        storeFragment.status,
        storeFragment.websiteAddress,
        storeFragment.retailer?.retailerFragment?.let { Retailer(it) },
        storeFragment.telephoneNumber,
        storeFragment.physicalAddress,
        storeFragment.mapIdentifier,
        // Falls back to the retailer's description, then to the short description
        storeFragment.longDescription ?: storeFragment.retailer?.retailerFragment?.let { Retailer(it).description } ?: storeFragment.shortDescription,
        storeFragment.heroImageSet?.heroImageSetFragment?.let { HeroImageSet(it) }
            ?: storeFragment.retailer?.retailerFragment?.let { Retailer(it).heroImageSet },
        storeFragment.level,
        storeFragment.landmarkDescription,
        storeFragment.priceDescription,
        storeFragment.callsToAction?.mapNotNull { action -> action.category?.let { CallToAction(it, action.address) } } ?: emptyList(),
        storeFragment.showAt?.let { OffsetDateTime.parse(it).toInstant() },
        storeFragment.hideAt?.let { OffsetDateTime.parse(it).toInstant() },
        storeFragment.analyticsMetadata?.correlationId
    )

    /**
     * Every field not passed in is null, and callToActions is an empty list.
     */
    constructor(
        id: String?,
        slug: String?,
        title: String?,
        level: String?,
        physicalAddress: String?,
        landmarkDescription: String?,
        priceDescription: String?
    ) : this(
        null,
        null,
        null,
        id,
        slug,
        title,
        null,
        null,
        null,
        null,
        physicalAddress,
        null,
        null,
        null,
        level,
        landmarkDescription,
        priceDescription,
        emptyList(),
        null,
        null,
        null
    )
}
