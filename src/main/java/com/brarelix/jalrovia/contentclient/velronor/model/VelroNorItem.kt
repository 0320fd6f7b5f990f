/*
 * Turns entries from the GraphQL Today query into a sealed hierarchy of content hub items: Event,
 * Offer, News, Store and GenericTodayItemEntry. The companion parse functions check the entry's
 * union branches in a fixed order and build the first matching subtype. Each subtype passes its
 * fragment to a private base constructor that maps the shared fields (id, slug, title, images,
 * analytics metadata). The subtype then derives its own fields in its initializers. Offer-only
 * accessors on the base class let callers ask any item about redeemable promotions without casting
 * it first.
 */
package com.brarelix.jalrovia.contentclient.velronor.model

import app.graphql.adapters2.EventArticleSummaryFragment
import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.adapters2.PartnerCouponCodeFragment
import app.graphql.adapters2.StoreArticleSummaryFragment
import app.graphql2.TodayQuery
import com.brarelix.jalrovia.contentclient.common.model.AdConfig
import com.brarelix.jalrovia.contentclient.common.model.Competition
import com.brarelix.jalrovia.contentclient.common.model.ContentOrchestrationAnalyticsMetadata
import com.brarelix.jalrovia.contentclient.common.model.HeroImageSet
import com.brarelix.jalrovia.contentclient.common.model.InstantDraw
import com.brarelix.jalrovia.contentclient.common.model.InstantEarn
import com.brarelix.jalrovia.contentclient.common.model.RedeemablePromotion
import java.time.Instant
import v2.type.HighlightAttributes

/**
 * Content hub entity model. Represents individual items on a store content hub (e.g news, offer, etc)
 */
sealed class VelroNorItem private constructor(
    val id: String?,
    val slug: String?,
    val title: String?,
    val shortDescription: String?,
    val bodyCopy: String?,
    val sponsored: Boolean,
    val heroImageSet: HeroImageSet?,
    val correlationId: String?,
    val orchestrationAnalyticsMetadata: ContentOrchestrationAnalyticsMetadata?
) : TodayEntry {
    /**
     * Each accessor safe-casts to Offer, so every non-Offer item yields null here and false in the
     * has* checks below. The value is unwrapped from the RedeemablePromotion wrapper that Offer
     * holds.
     */
    val getCompetition: Competition? get() = (this as? Offer)?.let { it.competition?.competitionModel }
    val getInstantDraw: InstantDraw? get() = (this as? Offer)?.let { it.instantDraw?.instantDraw }
    val getInstantEarn: InstantEarn? get() = (this as? Offer)?.let { it.instantEarn?.instantEarn }
    val getPartnerCouponCode: PartnerCouponCodeFragment? get() = (this as? Offer)?.partnerCouponCode
    /**
     * These flags test the Offer wrapper fields, not the inner models, so a flag is true exactly
     * when the matching getter above is non-null.
     */
    val hasCompetition: Boolean get() = (this as? Offer)?.competition != null
    val hasInstantDraw: Boolean get() = (this as? Offer)?.instantDraw != null
    val hasInstantEarn: Boolean get() = (this as? Offer)?.instantEarn != null
    val hasPartnerCouponCode: Boolean get() = (this as? Offer)?.partnerCouponCode != null

    /**
     * Shared mapping for events. A null sponsored flag becomes false. The hero image set is built
     * only when its fragment exists. Orchestration metadata stays null when the fragment is
     * missing or carries neither metadata kind.
     */
    private constructor(content: EventArticleSummaryFragment) :
            this(
                id = content.sys.id,
                slug = content.slug,
                title = content.title,
                shortDescription = content.shortDescription,
                bodyCopy = content.bodyCopy,
                sponsored = content.sponsored ?: false,
                heroImageSet = content.heroImageSet?.heroImageSetFragment?.let { HeroImageSet(it) },
                correlationId = content.analyticsMetadata?.correlationId,
                orchestrationAnalyticsMetadata = content.orchestrationAnalyticsMetadata
                    ?.orchestrationAnalyticsMetadataFragment?.let { fragment ->
                    if (fragment.personalisedMetadata != null) {
                        // Personalised metadata wins whenever it is present, even if standard
                        // metadata is also set.
                        ContentOrchestrationAnalyticsMetadata(fragment.personalisedMetadata)
                    } else {
                        // Standard metadata is used only as a fallback. With neither present, the
                        // whole field is null.
                        fragment.standardMetadata?.let { standard ->
                            ContentOrchestrationAnalyticsMetadata(standard)
                        }
                    }
                }
            )

    /**
     * Same shared mapping as the event constructor, applied to the offer fragment. Offer-specific
     * fields are filled in by the Offer subclass.
     */
    private constructor(content: OfferArticleSummaryFragment) :
            this(
                id = content.sys.id,
                slug = content.slug,
                title = content.title,
                shortDescription = content.shortDescription,
                bodyCopy = content.bodyCopy,
                sponsored = content.sponsored ?: false,
                heroImageSet = content.heroImageSet?.heroImageSetFragment?.let { HeroImageSet(it) },
                correlationId = content.analyticsMetadata?.correlationId,
                orchestrationAnalyticsMetadata = content.orchestrationAnalyticsMetadata
                    ?.orchestrationAnalyticsMetadataFragment?.let { fragment ->
                        if (fragment.personalisedMetadata != null) {
                            // Personalised metadata takes priority over standard metadata, as in
                            // the other constructors.
                            ContentOrchestrationAnalyticsMetadata(fragment.personalisedMetadata)
                        } else {
                            fragment.standardMetadata?.let { standard ->
                                ContentOrchestrationAnalyticsMetadata(standard)
                            }
                        }
                    }
            )

    /**
     * Same shared mapping, applied to news articles.
     */
    private constructor(content: NewsArticleSummaryFragment) :
            this(
                id = content.sys.id,
                slug = content.slug,
                title = content.title,
                shortDescription = content.shortDescription,
                bodyCopy = content.bodyCopy,
                sponsored = content.sponsored ?: false,
                heroImageSet = content.heroImageSet?.heroImageSetFragment?.let { HeroImageSet(it) },
                correlationId = content.analyticsMetadata?.correlationId,
                orchestrationAnalyticsMetadata = content.orchestrationAnalyticsMetadata
                    ?.orchestrationAnalyticsMetadataFragment?.let { fragment ->
                        if (fragment.personalisedMetadata != null) {
                            // Personalised metadata takes priority over standard metadata.
                            ContentOrchestrationAnalyticsMetadata(fragment.personalisedMetadata)
                        } else {
                            fragment.standardMetadata?.let { standard ->
                                ContentOrchestrationAnalyticsMetadata(standard)
                            }
                        }
                    }
            )

    /**
     * Stores carry no body copy and are never marked sponsored, whatever the fragment holds. When
     * the store has no hero image set of its own, the retailer's image set is used instead. If
     * both are missing, heroImageSet is null.
     */
    private constructor(content: StoreArticleSummaryFragment) :
            this(
                id = content.sys.id,
                slug = content.slug,
                title = content.title,
                shortDescription = content.shortDescription,
                bodyCopy = null,
                sponsored = false,
                heroImageSet = (content.heroImageSet?.heroImageSetFragment
                    ?: content.retailer?.heroImageSet?.heroImageSetFragment)
                    ?.let { HeroImageSet(it) },
                correlationId = content.analyticsMetadata?.correlationId,
                orchestrationAnalyticsMetadata = content.orchestrationAnalyticsMetadata
                    ?.orchestrationAnalyticsMetadataFragment?.let { fragment ->
                        if (fragment.personalisedMetadata != null) {
                            // Personalised metadata takes priority over standard metadata.
                            ContentOrchestrationAnalyticsMetadata(fragment.personalisedMetadata)
                        } else {
                            fragment.standardMetadata?.let { standard ->
                                ContentOrchestrationAnalyticsMetadata(standard)
                            }
                        }
                    }
            )

    /**
     * Generic entries get a fixed id and the fixed slug "generic-ad-zone" instead of values from
     * the fragment. Every generic item therefore shares the same id and slug and cannot be told
     * apart by them. Short description and body copy are always null, and sponsored is always
     * false.
     */
    private constructor(content: GenericTodayItemEntryArticleSummaryFragment) :
            this(
                id = "",
                slug = "generic-ad-zone",
                title = content.title,
                shortDescription = null,
                bodyCopy = null,
                sponsored = false,
                heroImageSet = content.heroImageSet?.heroImageSetFragment?.let {
                    // Built field by field from the fragment's image variants rather than through
                    // the fragment-based HeroImageSet constructor. Each URL is null when its
                    // variant is absent.
                    HeroImageSet(
                        masterUrl = it.master?.let { master -> master.url },
                        standardUrl = it.standard?.let { standard -> standard.url },
                        squareUrl = it.square?.let { square -> square.url },
                        masterCinemaGraphUrl = it.masterCinemagraph?.url
                    )
                },
                correlationId = content.analyticsMetadata?.correlationId,
                orchestrationAnalyticsMetadata = content.orchestrationAnalyticsMetadata
                    ?.orchestrationAnalyticsMetadataFragment?.let { fragment ->
                        if (fragment.personalisedMetadata != null) {
                            // Personalised metadata takes priority over standard metadata.
                            ContentOrchestrationAnalyticsMetadata(fragment.personalisedMetadata)
                        } else {
                            fragment.standardMetadata?.let { standard ->
                                ContentOrchestrationAnalyticsMetadata(standard)
                            }
                        }
                    }
            )

    /**
     * Occurrences skip null collection items and items without an occurrences fragment. A missing
     * collection gives an empty list, never null.
     */
    class Event(content: EventArticleSummaryFragment) : VelroNorItem(content) {
        val occurrences: List<Occurrence> = content.occurrencesCollection?.items
            ?.mapNotNull { occurrence -> occurrence?.occurrencesFragment?.let { Occurrence(it) } }
            ?: emptyList()
        // True only for the exact MEMBEREXCLUSIVE value. A null or any other highlight attribute
        // gives false.
        val isMemberExclusive: Boolean =
            content.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE
    }

    /**
     * Each promotion field below reads a different union branch of redeemablePromotion. A field is
     * null when its branch or inner fragment is absent.
     */
    class Offer(content: OfferArticleSummaryFragment) : VelroNorItem(content) {
        /**
         * Dates, FAQ and terms are copied straight from the fragment and stay null when missing.
         */
        val startAt: Instant? = content.startAt
        val endAt: Instant? = content.endAt
        val faq: String? = content.faq
        val termsAndConditions: String? = content.termsAndConditions
        /**
         * True only for the exact MEMBEREXCLUSIVE value.
         */
        val isMemberExclusive: Boolean =
            content.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE
        /**
         * The model's title and body come from the fragment's success title and body. A null
         * presence check becomes false.
         */
        val instantDraw: RedeemablePromotion.InstantDraw? =
            content.redeemablePromotion?.onCFInstantDraw?.instantDrawFragment?.let { instantDraw ->
                RedeemablePromotion.InstantDraw(
                    instantDraw = InstantDraw(
                        callToAction = instantDraw.callToAction,
                        faqUrl = instantDraw.faqUrl,
                        isPresenceRequired = instantDraw.inCentrePresenceCheck ?: false,
                        title = instantDraw.successTitle,
                        body = instantDraw.successBody
                    )
                )
            }
        /**
         * Both the presence check and the QR scan requirement default to false when the fragment
         * leaves them null. The questions collection is passed through unchanged.
         */
        val competition: RedeemablePromotion.Competition? =
            content.redeemablePromotion?.onCFCompetition?.competitionFragment?.let { competition ->
                RedeemablePromotion.Competition(
                    competitionModel = Competition(
                        isPresenceRequired = competition.inCentrePresenceCheck ?: false,
                        isScanRequired = competition.requiresQrCodeScan ?: false,
                        title = competition.successTitle,
                        body = competition.successBody,
                        faqURL = competition.faqUrl,
                        questionsCollection = competition.questionsCollection
                    )
                )
            }
        /**
         * Kept as the raw GraphQL fragment rather than mapped to a model. Base-class callers reach
         * it through getPartnerCouponCode.
         */
        val partnerCouponCode: PartnerCouponCodeFragment? =
            content.redeemablePromotion?.onCFPartnerCouponCode?.partnerCouponCodeFragment
        /**
         * Only the success title and body are carried into the InstantEarn model.
         */
        val instantEarn: RedeemablePromotion.InstantEarn? =
            content.redeemablePromotion?.onCFInstantEarn?.instantEarnFragment?.let { instantEarn ->
                RedeemablePromotion.InstantEarn(
                    instantEarn = InstantEarn(
                        title = instantEarn.successTitle,
                        body = instantEarn.successBody
                    )
                )
            }
    }

    /**
     * News adds only the member-exclusive flag to the shared fields.
     */
    class News(content: NewsArticleSummaryFragment) : VelroNorItem(content) {
        /**
         * True only for the exact MEMBEREXCLUSIVE value.
         */
        val isMemberExclusive: Boolean =
            content.highlightAttribute == HighlightAttributes.MEMBEREXCLUSIVE
    }

    class Store(content: StoreArticleSummaryFragment) : VelroNorItem(content) {
        /**
         * Collects experience slugs, dropping null items and items with a null slug. For example,
         * items [a, null, item with null slug, b] give [a, b]. A missing collection gives an empty
         * list.
         */
        val experiences: List<String> = content.experiencesCollection?.items
            ?.mapNotNull { experience -> experience?.slug } ?: emptyList()
    }

    class GenericTodayItemEntry(content: GenericTodayItemEntryArticleSummaryFragment) :
        VelroNorItem(content) {
        /**
         * Null when the entry has no ad config. Otherwise it is wrapped in the AdConfig model.
         */
        val adConfig: AdConfig? = content.adConfig?.let { AdConfig(it) }
        /**
         * The click URL is passed through unchanged.
         */
        val clickUrl: String? = content.clickUrl
    }

    companion object {
        /**
         * The first non-null branch wins, in the order Event, Offer, News, Store, generic entry.
         * If no branch matches, the result is null, so callers must handle unknown entry types.
         */
        fun parse(entry: TodayQuery.Entry): VelroNorItem? =
            entry.onCFEvent?.let { Event(it.eventArticleSummaryFragment) }
                ?: entry.onCFOffer?.let { Offer(it.offerArticleSummaryFragment) }
                ?: entry.onCFNews?.let { News(it.newsArticleSummaryFragment) }
                ?: entry.onCFStore?.let { Store(it.storeArticleSummaryFragment) }
                ?: entry.onSGGenericTodayItemEntry?.let {
                    // Reached only when none of the four content branches matched.
                    GenericTodayItemEntry(it.genericTodayItemEntryArticleSummaryFragment)
                }

        /**
         * Accepts a nullable entry and returns null for it. This entry type has no Store branch,
         * so it can never produce a Store item.
         */
        fun parse(entry: TodayQuery.EntryWithoutStore?): VelroNorItem? =
            entry?.onCFEvent?.let { Event(it.eventArticleSummaryFragment) }
                ?: entry?.onCFOffer?.let { Offer(it.offerArticleSummaryFragment) }
                ?: entry?.onCFNews?.let { News(it.newsArticleSummaryFragment) }
                ?: entry?.onSGGenericTodayItemEntry?.let {
                    // Reached only when no event, offer or news branch matched.
                    GenericTodayItemEntry(it.genericTodayItemEntryArticleSummaryFragment)
                }

        /**
         * Lead entries are checked only for the event, offer and news branches. Stores and generic
         * entries cannot appear here, and any other entry gives null.
         */
        fun parse(entry: TodayQuery.LeadEntry?): VelroNorItem? =
            entry?.onCFEvent?.let { Event(it.eventArticleSummaryFragment) }
                ?: entry?.onCFOffer?.let { Offer(it.offerArticleSummaryFragment) }
                ?: entry?.onCFNews?.let { News(it.newsArticleSummaryFragment) }

    }
}
