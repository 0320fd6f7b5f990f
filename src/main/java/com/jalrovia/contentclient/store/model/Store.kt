/*
 * Builds an immutable Store either from a StoreFragment or from a few basic fields. The fragment
 * constructor unpacks nested fragments and creates a Retailer to borrow its description and hero
 * image. It also turns call-to-actions into category/value pairs and parses the show and hide
 * times into Instants.
 */
package com.jalrovia.contentclient.store.model

import com.jalrovia.contentclient.common.model.CallToActionCategory
import com.jalrovia.contentclient.common.model.HeroImageSet
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import v1.fragment.StoreFragment

/**
 * Every field except callToActions is nullable, and callToActions is an empty list rather than
 * null. The fragment constructor tries the description in this order: the store's own, then the
 * retailer's (which itself falls back to the retailer's fallbackDescription), then the store's
 * fallbackDescription. It keeps a call-to-action only when fromCategory recognises its category
 * and its value is non-null. OffsetDateTime.parse throws on a malformed showAt or hideAt.
 */
data class Store(
    val id: String?,
    val slug: String?,
    val title: String?,
    val status: String?,
    val websiteAddress: String?,
    val retailer: Retailer?,
    val telephoneNumber: String?,
    val physicalAddress: String?,
    val description: String?,
    val heroImageSet: HeroImageSet?,
    val level: String?,
    val landmarkDescription: String?,
    val priceDescription: String?,
    val callToActions: List<Pair<CallToActionCategory, String>>,
    val showAt: Instant?,
    val hideAt: Instant?,
    val correlationId: String?
) {

    // Description and hero image fall back to the retailer's when the store has none.
    constructor(storeFragment: StoreFragment) : this(
        storeFragment.sys.fragments.sysFragment?.id,
        storeFragment.slug,
        storeFragment.title,
        storeFragment.status,
        storeFragment.websiteAddress,
        storeFragment.retailer?.fragments?.retailerFragment?.let { Retailer(it) },
        storeFragment.telephoneNumber,
        storeFragment.physicalAddress,
        storeFragment.description ?: storeFragment.retailer
            ?.fragments?.retailerFragment?.let { Retailer(it).description } ?: storeFragment.fallbackDescription,
        storeFragment.heroImageSet?.fragments?.heroImageSetFragment?.let { HeroImageSet(it) } ?: storeFragment.retailer
            ?.fragments?.retailerFragment?.let { Retailer(it).heroImageSet },
        storeFragment.level,
        storeFragment.landmarkDescription,
        storeFragment.priceDescription,
        storeFragment.callToActions?.mapNotNull { cta -> CallToActionCategory.fromCategory(cta.category)?.let { category -> cta.value?.let { category to it } } }
            ?: listOf(),
        storeFragment.showAt?.let { OffsetDateTime.parse(it).toInstant() },
        storeFragment.hideAt?.let { OffsetDateTime.parse(it).toInstant() },
        storeFragment.analyticsMetadata?.correlationId
    )

    /**
     * Sets status, website, retailer, telephone, description, hero image, show and hide times and
     * correlation id to null, and callToActions to an empty list.
     */
    constructor(
        id: String?,
        slug: String?,
        title: String?,
        level: String?,
        physicalAddress: String?,
        landmarkDescription: String?,
        priceDescription: String?
    ) : this(id, slug, title, null, null, null, null, physicalAddress, null, null, level, landmarkDescription, priceDescription, listOf(), null, null, null)
}
