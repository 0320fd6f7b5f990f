/*
 * Holds the parsed data of a GraphQL fragment for an offer as immutable Kotlin data classes, one
 * nested class per selection object. Each collection wraps a non-null list whose entries may be
 * null. Reused sub-selections are kept as separate fragment types, each paired with a typename in
 * a small wrapper class.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import java.time.Instant
import v2.type.HighlightAttributes
import v2.type.ItemEntryFlag

/**
 * The offerArticleDetailFragment on CFOffer. Only sys is guaranteed; every other field may be
 * null. The class does not check that startAt precedes endAt or that showAt precedes hideAt.
 */
data class OfferArticleDetail(
    val sys: Sys,
    val title: String?,
    val shortDescription: String?,
    val startAt: Instant?,
    val endAt: Instant?,
    val showAt: Instant?,
    val hideAt: Instant?,
    val bodyCopy: String?,
    val termsAndConditions: String?,
    val heroImageSet: HeroImageSet2?,
    val slug: String?,
    val sponsored: Boolean?,
    val topicsCollection: TopicsCollection?,
    val experiencesCollection: ExperiencesCollection?,
    val retailCategoriesCollection: RetailCategoriesCollection?,
    val storesCollection: StoresCollection?,
    val analyticsMetadata: AnalyticsMetadata?,
    val faq: String?,
    val flags: ItemEntryFlag?,
    val highlightAttribute: HighlightAttributes?,
    val popupLocation: String?,
    val redeemablePromotion: RedeemablePromotion2?
) : Fragment.Data {
    /**
     * The offer's only required field; its id is non-null.
     */
    data class Sys(
        val id: String,
    )

    /**
     * Pairs the typename with the hero image fragment's data, so image fields are read through
     * heroImageSetFragment.
     */
    data class HeroImageSet2(
        val typename: String,
        val heroImageSetFragment: HeroImageSetFragment,
    )

    /** topicsCollection and experiencesCollection items: { title slug }. */
    data class TopicsCollection(
        val items: List<Item?>,
    )

    /**
     * Reuses Item, so its entries have the same title and slug shape as topic entries.
     */
    data class ExperiencesCollection(
        val items: List<Item?>,
    )

    data class Item(
        val title: String?,
        val slug: String?,
    )

    /** retailCategoriesCollection items: { sys { id } title }. */
    data class RetailCategoriesCollection(
        val items: List<SysItem?>,
    )

    /**
     * Each retail category entry must carry a non-null sys id, while its title may be null.
     */
    data class SysItem(
        val sys: EntrySys,
        val title: String?,
    )

    data class EntrySys(
        val id: String,
    )

    /** storesCollection items: { centre { sys { id } slug } sys { id } title slug level ... }. */
    data class StoresCollection(
        val items: List<CentreItem?>,
    )

    /**
     * In a store entry only sys is required; centre and every text field may be null.
     */
    data class CentreItem(
        val centre: Centre?,
        val sys: ItemSys,
        val title: String?,
        val slug: String?,
        val level: String?,
        val physicalAddress: String?,
        val landmarkDescription: String?,
        val priceDescription: String?,
    )

    /**
     * When a centre is present, its sys id is non-null.
     */
    data class Centre(
        val sys: CentreSys,
        val slug: String?,
    )

    data class CentreSys(
        val id: String,
    )

    data class ItemSys(
        val id: String,
    )

    data class AnalyticsMetadata(
        val correlationId: String?,
    )

    /**
     * The on-prefixed fields are inline-fragment branches, and nothing here limits how many are
     * set. Test each for null, with __typename naming the concrete type.
     */
    data class RedeemablePromotion2(
        val __typename: String,
        val onCFInstantDraw: OnCFInstantDraw?,
        val onCFCompetition: OnCFCompetition?,
        val onCFPartnerCouponCode: OnCFPartnerCouponCode?,
        val onCFInstantEarn: OnCFInstantEarn?,
    )

    /**
     * Each on-prefixed wrapper carries its typename plus the named fragment's data, which is
     * non-null.
     */
    data class OnCFInstantDraw(
        val typename: String,
        val instantDrawFragment: InstantDrawFragment,
    )

    data class OnCFCompetition(
        val typename: String,
        val competitionFragment: CompetitionFragment,
    )

    data class OnCFPartnerCouponCode(
        val typename: String,
        val partnerCouponCodeFragment: PartnerCouponCodeFragment,
    )

    data class OnCFInstantEarn(
        val typename: String,
        val instantEarnFragment: InstantEarnFragment,
    )
}
