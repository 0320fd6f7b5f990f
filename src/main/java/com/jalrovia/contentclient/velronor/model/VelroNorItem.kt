/*
 * Maps four kinds of article summary fragments into one sealed hierarchy that shares id, text,
 * sponsorship, hero image and correlation id. Each subclass passes its fragment's fields to the
 * base constructor by position, so any change to the base parameter list must be mirrored in all
 * four. Data specific to one kind, such as offer dates, event occurrences and booking, or store
 * experiences, is derived eagerly from the same fragment at construction.
 */
package com.jalrovia.contentclient.velronor.model

import com.jalrovia.contentclient.common.model.HeroImageSet

import org.threeten.bp.Instant

import v2.fragment.EventArticleSummaryFragment
import v2.fragment.NewsArticleSummaryFragment
import v2.fragment.OfferArticleSummaryFragment
import v2.fragment.StoreArticleSummaryFragment

/**
 * Only id and sponsored are non-null; the other fields are null when the fragment lacks them.
 */
sealed class VelroNorItem(
    val id: String,
    val slug: String?,
    val title: String?,
    val shortDescription: String?,
    val bodyCopy: String?,
    val sponsored: Boolean,

    val heroImageSet: HeroImageSet?,

    val correlationId: String?,
) {

    /**
     * News adds nothing to the base; a missing sponsored flag becomes false here and in Offer and
     * Event.
     */
    class News(newsArticleSummaryFragment: NewsArticleSummaryFragment) :
        VelroNorItem(
            newsArticleSummaryFragment.sys.id,
            newsArticleSummaryFragment.slug,
            newsArticleSummaryFragment.title,
            newsArticleSummaryFragment.shortDescription,
            newsArticleSummaryFragment.bodyCopy,
            newsArticleSummaryFragment.sponsored ?: false,
            newsArticleSummaryFragment.heroImageSet?.fragments?.heroImageSetFragment?.let {
                /**
                 * Null whenever any link of the hero image chain is missing.
                 */
                HeroImageSet(
                    it,
                )
            },
            newsArticleSummaryFragment.analyticsMetadata?.correlationId,
        )

    class Offer(offerArticleSummaryFragment: OfferArticleSummaryFragment) :
        VelroNorItem(
            offerArticleSummaryFragment.sys.id,
            offerArticleSummaryFragment.slug,
            offerArticleSummaryFragment.title,
            offerArticleSummaryFragment.shortDescription,
            offerArticleSummaryFragment.bodyCopy,
            offerArticleSummaryFragment.sponsored ?: false,
            offerArticleSummaryFragment.heroImageSet?.fragments?.heroImageSetFragment?.let {
                HeroImageSet(
                    it,
                )
            },
            offerArticleSummaryFragment.analyticsMetadata?.correlationId,
        ) {
        // A value that is not already an Instant becomes null instead of failing.
        val startAt: Instant? = offerArticleSummaryFragment.startAt as? Instant
        val endAt: Instant? = offerArticleSummaryFragment.endAt as? Instant
    }

    class Event(eventArticleSummaryFragment: EventArticleSummaryFragment) :
        VelroNorItem(
            eventArticleSummaryFragment.sys.id,
            eventArticleSummaryFragment.slug,
            eventArticleSummaryFragment.title,
            eventArticleSummaryFragment.shortDescription,
            eventArticleSummaryFragment.bodyCopy,
            eventArticleSummaryFragment.sponsored ?: false,
            eventArticleSummaryFragment.heroImageSet?.fragments?.heroImageSetFragment?.let {
                HeroImageSet(
                    it,
                )
            },
            eventArticleSummaryFragment.analyticsMetadata?.correlationId,
        ) {
        // Null entries and entries without an occurrence fragment are dropped; a missing
        // collection gives an empty list, so this is never null.
        val occurrences: List<Occurrence> = eventArticleSummaryFragment.occurrencesCollection?.items
            ?.mapNotNull { it?.fragments?.occurrencesFragment?.let { Occurrence(it) } }
            ?: emptyList()
        // Set only when booking info is the success variant; any other variant leaves it null.
        val bookingInfo: BookingInfo? =
            eventArticleSummaryFragment.bookingInfo?.asBookingInfoSuccess?.fragments?.bookingInfoSuccessFragment?.let { BookingInfo(it) }
    }

    /**
     * Stores get a fixed null body copy and a false sponsored flag.
     */
    class Store(storeArticleSummaryFragment: StoreArticleSummaryFragment) :
        VelroNorItem(
            storeArticleSummaryFragment.sys.id,
            storeArticleSummaryFragment.slug,
            storeArticleSummaryFragment.title,
            storeArticleSummaryFragment.shortDescription,
            null,
            false,
            storeArticleSummaryFragment.heroImageSet?.fragments?.heroImageSetFragment?.let {
                HeroImageSet(
                    it,
                )
            }
                ?: storeArticleSummaryFragment.retailer?.heroImageSet?.fragments?.heroImageSetFragment?.let {
                    HeroImageSet(
                        it,
                    )
                },
            storeArticleSummaryFragment.analyticsMetadata?.correlationId,
        ) {
        // Keeps only non-null experience slugs; empty when the collection is missing.
        val experiences: List<String> = storeArticleSummaryFragment.experiencesCollection?.items
            ?.mapNotNull { it?.slug }
            ?: emptyList()
    }
}
