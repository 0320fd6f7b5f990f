/*
 * Turns the news, offer and event article detail fragments into one sealed model. Each nested
 * subclass hands its fragment to the matching private constructor, which fills the shared fields
 * first. The subclass body then runs its own initializers to add type-specific data, such as
 * stores, dates, occurrences and calls to action. When a centre slug is passed in, each subclass
 * keeps only the stores that belong to that centre.
 */
package com.jalrovia.contentclient.velronor.model

import com.jalrovia.contentclient.common.model.CallToActionCategory
import com.jalrovia.contentclient.common.model.HeroImageSet
import com.jalrovia.contentclient.store.model.Store
import org.threeten.bp.Instant
import v2.fragment.EventArticleDetailFragment
import v2.fragment.NewsArticleDetailFragment
import v2.fragment.OfferArticleDetailFragment

/**
 * The shared fields are set only by the private constructors below, so the three nested subclasses
 * are the only way to build an instance.
 */
sealed class VelroNorDetail {
    val id: String
    val slug: String?
    val title: String?
    val shortDescription: String?
    val bodyCopy: String?
    val sponsored: Boolean
    val heroImageSet: HeroImageSet?
    val topic: String?
    val experience: String?
    val retailerCategory: String?
    val correlationId: String?

    class News(newsArticleDetailFragment: NewsArticleDetailFragment, slug: String? = null) :
        VelroNorDetail(newsArticleDetailFragment) {
        // The filter uses the `slug` constructor argument, which shadows the inherited `slug`
        // property here, not the article's own slug. For items [A in centre "x", B in centre "y",
        // null], slug "x" gives [A] and null gives [A, B]. The null item passes the filter only
        // when slug is null, and mapNotNull then drops it. A missing collection yields an empty
        // list.
        val stores: List<Store> = newsArticleDetailFragment.storesCollection?.items?.filter { storeCollectionItem ->
            slug == null || storeCollectionItem?.centre?.slug == slug
        }?.mapNotNull { storeCollectionItem ->
            storeCollectionItem?.let {
                Store(
                    id = it.sys.id,
                    slug = it.slug,
                    title = it.title,
                    level = it.level,
                    physicalAddress = it.physicalAddress,
                    landmarkDescription = it.landmarkDescription,
                    priceDescription = it.priceDescription
                )
            }
        } ?: emptyList()
    }

    /**
     * Offer adds terms, dates and stores to the shared fields, and filters stores by centre slug
     * exactly as News does.
     */
    class Offer(offerArticleDetailFragment: OfferArticleDetailFragment, slug: String? = null) :
        VelroNorDetail(offerArticleDetailFragment) {
        val termsAndConditions: String? = offerArticleDetailFragment.termsAndConditions
        /**
         * The safe cast leaves the value null, rather than throwing, when the fragment's start
         * value is absent or is not an Instant.
         */
        val startAt: Instant? = offerArticleDetailFragment.startAt as? Instant
        val endAt: Instant? = offerArticleDetailFragment.endAt as? Instant
        val stores: List<Store> = offerArticleDetailFragment.storesCollection?.items?.filter { storeCollectionItem ->
            slug == null || storeCollectionItem?.centre?.slug == slug
        }?.mapNotNull { storeCollectionItem ->
            storeCollectionItem?.let {
                Store(
                    id = it.sys.id,
                    slug = it.slug,
                    title = it.title,
                    level = it.level,
                    physicalAddress = it.physicalAddress,
                    landmarkDescription = it.landmarkDescription,
                    priceDescription = it.priceDescription
                )
            }
        } ?: emptyList()
    }

    /**
     * Event carries the most extra data: dates, occurrences, location text, booking info, calls to
     * action and stores filtered by centre.
     */
    class Event(eventArticleDetailFragment: EventArticleDetailFragment, slug: String? = null) :
        VelroNorDetail(eventArticleDetailFragment) {
        val termsAndConditions: String? = eventArticleDetailFragment.termsAndConditions
        val startAt: Instant? = eventArticleDetailFragment.startAt as? Instant
        val endAt: Instant? = eventArticleDetailFragment.endAt as? Instant
        /**
         * Items that are null or lack an occurrences fragment are skipped, so this list can be
         * shorter than the source collection.
         */
        val occurrences: List<Occurrence> =
            eventArticleDetailFragment.occurrencesCollection?.items?.mapNotNull { occurrencesCollectionItem ->
                occurrencesCollectionItem?.fragments?.occurrencesFragment?.let { Occurrence(it) }
            } ?: emptyList()
        val hosted: String? = eventArticleDetailFragment.hosted
        val stores: List<Store> = eventArticleDetailFragment.storesCollection?.items?.filter { storeCollectionItem ->
            slug == null || storeCollectionItem?.centre?.slug == slug
        }?.mapNotNull { storeCollectionItem ->
            storeCollectionItem?.let {
                Store(
                    id = it.sys.id,
                    slug = it.slug,
                    title = it.title,
                    level = it.level,
                    physicalAddress = it.physicalAddress,
                    landmarkDescription = it.landmarkDescription,
                    priceDescription = it.priceDescription
                )
            }
        } ?: emptyList()
        val level: String? = eventArticleDetailFragment.level
        val physicalAddress: String? = eventArticleDetailFragment.physicalAddress
        val landmarkDescription: String? = eventArticleDetailFragment.landmarkDescription
        val priceDescription: String? = eventArticleDetailFragment.priceDescription
        /**
         * Booking info is built only when the fragment resolves to its success variant. Any other
         * variant, or a missing value, leaves this null.
         */
        val bookingInfo: BookingInfo? =
            eventArticleDetailFragment.bookingInfo?.asBookingInfoSuccess?.fragments?.bookingInfoSuccessFragment?.let {
                BookingInfo(
                    it
                )
            }
        /**
         * This uses map, not mapNotNull, so every item produces a pair, including a null one. A
         * null item gives fromCategory(null) and a null text, and the list length always equals
         * the item count.
         */
        val callToActions: List<Pair<CallToActionCategory, String?>> =
            eventArticleDetailFragment.callsToActionCollection?.items?.map { callToActionCollectionItem ->
                Pair(
                    CallToActionCategory.fromCategory(callToActionCollectionItem?.category),
                    callToActionCollectionItem?.text
                )
            } ?: emptyList()
    }

    /**
     * Fills the shared fields from a news fragment. A missing sponsored flag becomes false, so
     * that field is never null.
     */
    private constructor(newsArticleDetailFragment: NewsArticleDetailFragment) {
        id = newsArticleDetailFragment.sys.id
        slug = newsArticleDetailFragment.slug
        title = newsArticleDetailFragment.title
        shortDescription = newsArticleDetailFragment.shortDescription
        bodyCopy = newsArticleDetailFragment.bodyCopy
        sponsored = newsArticleDetailFragment.sponsored ?: false
        heroImageSet = newsArticleDetailFragment.heroImageSet?.fragments?.heroImageSetFragment?.let { HeroImageSet(it) }
        // Non-null topic slugs are sorted and joined with the default ", " separator, so ["shoes",
        // "art"] gives "art, shoes". An empty item list gives an empty string, while a missing
        // collection gives null.
        topic =
            newsArticleDetailFragment.topicsCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        experience =
            newsArticleDetailFragment.experiencesCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        // Unlike topic and experience, this field joins category titles rather than slugs.
        retailerCategory =
            newsArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { item -> item?.title }?.sorted()
                ?.joinToString()
        correlationId = newsArticleDetailFragment.analyticsMetadata?.correlationId
    }

    /**
     * Does the same mapping as the news constructor, reading from an offer fragment.
     */
    private constructor(offerArticleDetailFragment: OfferArticleDetailFragment) {
        id = offerArticleDetailFragment.sys.id
        slug = offerArticleDetailFragment.slug
        title = offerArticleDetailFragment.title
        shortDescription = offerArticleDetailFragment.shortDescription
        bodyCopy = offerArticleDetailFragment.bodyCopy
        sponsored = offerArticleDetailFragment.sponsored ?: false
        heroImageSet =
            offerArticleDetailFragment.heroImageSet?.fragments?.heroImageSetFragment?.let { HeroImageSet(it) }
        topic =
            offerArticleDetailFragment.topicsCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        experience =
            offerArticleDetailFragment.experiencesCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        retailerCategory =
            offerArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { item -> item?.title }?.sorted()
                ?.joinToString()
        correlationId = offerArticleDetailFragment.analyticsMetadata?.correlationId
    }

    /**
     * Does the same mapping as the news constructor, reading from an event fragment. The
     * event-only fields are filled afterwards by the Event class body.
     */
    private constructor(eventArticleDetailFragment: EventArticleDetailFragment) {
        id = eventArticleDetailFragment.sys.id
        slug = eventArticleDetailFragment.slug
        title = eventArticleDetailFragment.title
        shortDescription = eventArticleDetailFragment.shortDescription
        bodyCopy = eventArticleDetailFragment.bodyCopy
        sponsored = eventArticleDetailFragment.sponsored ?: false
        heroImageSet =
            eventArticleDetailFragment.heroImageSet?.fragments?.heroImageSetFragment?.let { HeroImageSet(it) }
        topic =
            eventArticleDetailFragment.topicsCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        experience =
            eventArticleDetailFragment.experiencesCollection?.items?.mapNotNull { item -> item?.slug }?.sorted()
                ?.joinToString()
        retailerCategory =
            eventArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { item -> item?.title }?.sorted()
                ?.joinToString()
        correlationId = eventArticleDetailFragment.analyticsMetadata?.correlationId
    }
}
