/*
 * Turns GraphQL article detail fragments for events, news and offers into one sealed family of
 * detail objects. Each subclass takes a fragment and feeds the shared fields to the base
 * constructor, then reads its own extra fields from the same fragment in property initializers.
 * All mapping runs eagerly at construction, so later reads never touch the fragment again. The
 * optional slug argument is a centre filter that narrows the stores list and is separate from the
 * article's own slug. Offer also maps its redeemable promotion into RedeemablePromotion wrappers.
 */
package com.brarelix.jalrovia.contentclient.velronor.model

import app.graphql.adapters2.EventArticleDetailFragment
import app.graphql.adapters2.NewsArticleDetail
import app.graphql.adapters2.OfferArticleDetail

import com.brarelix.jalrovia.common.calltoaction.CallToAction
import com.brarelix.jalrovia.contentclient.common.model.Competition
import com.brarelix.jalrovia.contentclient.common.model.HeroImageSet
import com.brarelix.jalrovia.contentclient.common.model.InstantDraw
import com.brarelix.jalrovia.contentclient.common.model.InstantEarn
import com.brarelix.jalrovia.contentclient.common.model.RedeemablePromotion
import com.brarelix.jalrovia.contentclient.store.model.Store

import java.time.Instant

import v2.type.HighlightAttributes

/**
 * Holds the fields shared by every article kind. Topic, experience and retailCategory are
 * flattened lists, not single values: subclasses drop null entries, sort the rest and join them
 * with the default ", " separator, so slugs ["shopping", "dining"] become "dining, shopping". A
 * null collection gives null, while an empty one gives "".
 */
sealed class VelroNorDetail(
    val id: String?,
    val slug: String?,
    val title: String?,
    val shortDescription: String?,
    val bodyCopy: String?,
    val sponsored: Boolean,
    val heroImageSet: HeroImageSet?,
    val topic: String?,
    val experience: String?,
    val retailerCategory: String?,
    val correlationId: String?
) {

    /**
     * Event uses the same base mapping as the other subclasses, defaulting a missing sponsored
     * flag to false. It adds schedule, occurrences, stores, location text and calls to action.
     */
    class Event(
        val centerTitle: String?,
        eventArticleDetailFragment: EventArticleDetailFragment,
        slug: String? = null
    ) :
        VelroNorDetail(
            eventArticleDetailFragment.sys.id,
            eventArticleDetailFragment.slug,
            eventArticleDetailFragment.title,
            eventArticleDetailFragment.shortDescription,
            eventArticleDetailFragment.bodyCopy,
            eventArticleDetailFragment.sponsored ?: false,
            eventArticleDetailFragment.heroImageSet?.heroImageSetFragment?.run {
                HeroImageSet(this)
            },
            eventArticleDetailFragment.topicsCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            eventArticleDetailFragment.experiencesCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            eventArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { it?.title }
                ?.sorted()?.joinToString(),
            eventArticleDetailFragment.analyticsMetadata?.correlationId
        ) {

        val termsAndConditions = eventArticleDetailFragment.termsAndConditions
        val startAt = eventArticleDetailFragment.startAt
        val endAt = eventArticleDetailFragment.endAt
        // Null items and items without an occurrences fragment are dropped, and a missing
        // collection becomes an empty list, so callers never see null here.
        val occurrences = eventArticleDetailFragment.occurrencesCollection?.items
            ?.mapNotNull { it?.occurrencesFragment?.run { Occurrence(this) } }
            ?: listOf()
        val hosted = eventArticleDetailFragment.hosted
        val stores = eventArticleDetailFragment.storesCollection?.items
            ?.filter {
                // With no centre slug every item passes, including null ones, which mapNotNull
                // then removes. With a slug, only stores whose centre slug equals it are kept, and
                // stores with no centre are excluded.
                slug == null || it?.centre?.slug == slug
            }
            ?.mapNotNull {
                it?.run {
                    // Inside run the bare name slug resolves to the constructor's centre filter
                    // parameter rather than the store item's field, so this.slug is needed to pass
                    // the store's own slug.
                    Store(
                        sys.id,
                        this.slug,
                        title,
                        level,
                        physicalAddress,
                        landmarkDescription,
                        priceDescription
                    )
                }
            } ?: listOf()
        val level = eventArticleDetailFragment.level
        val physicalAddress = eventArticleDetailFragment.physicalAddress
        val landmarkDescription = eventArticleDetailFragment.landmarkDescription
        val priceDescription = eventArticleDetailFragment.priceDescription
        val callToActions = eventArticleDetailFragment.callsToActionCollection?.items
            ?.mapNotNull {
                it?.run {
                    // A call to action needs a category, so an item without one is skipped by
                    // returning null from the mapNotNull lambda, rather than building it with a
                    // null category.
                    CallToAction(category ?: return@mapNotNull null, address)
                }
            }
            ?: listOf()
        // False whenever highlightAttribute is null or any other value, not only when it is
        // explicitly set to something else.
        val isMemberExclusive =
            eventArticleDetailFragment.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE
    }

    /**
     * News carries only the shared fields plus stores and the member-exclusive flag. Its store
     * filter works the same way as in Event.
     */
    class News(
        val centerTitle: String?,
        newsArticleDetailFragment: NewsArticleDetail,
        slug: String? = null
    ) :
        VelroNorDetail(
            newsArticleDetailFragment.sys.id,
            newsArticleDetailFragment.slug,
            newsArticleDetailFragment.title,
            newsArticleDetailFragment.shortDescription,
            newsArticleDetailFragment.bodyCopy,
            newsArticleDetailFragment.sponsored ?: false,
            newsArticleDetailFragment.heroImageSet?.heroImageSetFragment?.run {
                HeroImageSet(this)
            },
            newsArticleDetailFragment.topicsCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            newsArticleDetailFragment.experiencesCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            newsArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { it?.title }
                ?.sorted()?.joinToString(),
            newsArticleDetailFragment.analyticsMetadata?.correlationId
        ) {

        val stores = newsArticleDetailFragment.storesCollection?.items
            ?.filter {
                slug == null || it?.centre?.slug == slug
            }
            ?.mapNotNull {
                // Same resolution as in Event: this.slug is the store item's slug, while a bare
                // slug would be the centre filter.
                it?.run {
                    Store(
                        sys.id,
                        this.slug,
                        title,
                        level,
                        physicalAddress,
                        landmarkDescription,
                        priceDescription
                    )
                }
            } ?: listOf()
        val isMemberExclusive =
            newsArticleDetailFragment.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE
    }

    /**
     * Offer adds terms, dates, stores, FAQ and popup location to the shared fields. It also adds
     * one property per redeemable promotion variant.
     */
    class Offer(
        val centerTitle: String?,
        offerArticleDetailFragment: OfferArticleDetail,
        slug: String? = null
    ) :
        VelroNorDetail(
            offerArticleDetailFragment.sys.id,
            offerArticleDetailFragment.slug,
            offerArticleDetailFragment.title,
            offerArticleDetailFragment.shortDescription,
            offerArticleDetailFragment.bodyCopy,
            offerArticleDetailFragment.sponsored ?: false,
            offerArticleDetailFragment.heroImageSet?.heroImageSetFragment?.run {
                HeroImageSet(this)
            },
            offerArticleDetailFragment.topicsCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            offerArticleDetailFragment.experiencesCollection?.items?.mapNotNull { it?.slug }
                ?.sorted()?.joinToString(),
            offerArticleDetailFragment.retailCategoriesCollection?.items?.mapNotNull { it?.title }
                ?.sorted()?.joinToString(),
            offerArticleDetailFragment.analyticsMetadata?.correlationId
        ) {

        val termsAndConditions = offerArticleDetailFragment.termsAndConditions
        val startAt = offerArticleDetailFragment.startAt
        val endAt = offerArticleDetailFragment.endAt
        val stores = offerArticleDetailFragment.storesCollection?.items
            ?.filter {
                slug == null || it?.centre?.slug == slug
            }
            ?.mapNotNull {
                // this.slug here means the store's slug, because the bare name refers to the
                // constructor's centre filter.
                it?.run {
                    Store(
                        sys.id,
                        this.slug,
                        title,
                        level,
                        physicalAddress,
                        landmarkDescription,
                        priceDescription
                    )
                }
            } ?: listOf()
        val faq = offerArticleDetailFragment.faq
        val isMemberExclusive =
            offerArticleDetailFragment.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE

        // Redeemable Promotions: convert the raw promotion fragments into RedeemablePromotion
        val instantDraw = offerArticleDetailFragment
            .redeemablePromotion?.onCFInstantDraw?.instantDrawFragment
            ?.run {
                RedeemablePromotion.InstantDraw(
                    InstantDraw(
                        callToAction,
                        faqUrl,
                        inCentrePresenceCheck ?: false,
                        successTitle,
                        successBody
                    )
                )
            }
        val popupLocation = offerArticleDetailFragment.popupLocation

        val competition = offerArticleDetailFragment
            .redeemablePromotion?.onCFCompetition?.competitionFragment
            ?.run {
                // Both presence check and QR scan default to false when absent. The questions
                // collection is passed through unchanged for Competition to handle.
                RedeemablePromotion.Competition(
                    Competition(
                        inCentrePresenceCheck ?: false,
                        requiresQrCodeScan ?: false,
                        successTitle,
                        successBody,
                        faqUrl,
                        questionsCollection
                    )
                )
            }

        // Unlike the other variants, the partner coupon code is kept as the raw fragment and is
        // not wrapped in a RedeemablePromotion.
        val partnerCouponCode = offerArticleDetailFragment
            .redeemablePromotion?.onCFPartnerCouponCode?.partnerCouponCodeFragment

        val instantEarn = offerArticleDetailFragment
            .redeemablePromotion?.onCFInstantEarn?.instantEarnFragment
            ?.run {
                // Instant earn keeps only the success title and body, so no presence or FAQ
                // settings travel with it.
                RedeemablePromotion.InstantEarn(
                    InstantEarn(
                        successTitle,
                        successBody
                    )
                )
            }
    }
}
