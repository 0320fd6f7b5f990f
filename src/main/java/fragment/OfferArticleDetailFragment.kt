package fragment

import com.apollographql.apollo3.api.Fragment
import java.time.Instant
import v2.type.HighlightAttributes
import v2.type.ItemEntryFlag

/**
 * Only sys is guaranteed; every other field may be null. The class does not check that startAt
 * precedes endAt or that showAt precedes hideAt.
 */
data class OfferArticleDetailFragment(
    val sys: Sys,
    val title: String?,
    val shortDescription: String?,
    val startAt: Instant?,
    val endAt: Instant?,
    val showAt: Instant?,
    val hideAt: Instant?,
    val bodyCopy: String?,
    val termsAndConditions: String?,
    val heroImageSet: HeroImageSet?,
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
    val redeemablePromotion: RedeemablePromotion?
) : Fragment.Data {
    data class Sys(
        val id: String,
    )

    /**
     * Sys, Sys1, Sys2 and Sys3 are distinct types despite identical fields, so they neither
     * compare equal nor substitute for one another.
     */
    data class Sys1(
        val id: String,
    )

    data class Sys2(
        val id: String,
    )

    data class Sys3(
        val id: String,
    )

    data class HeroImageSet(
        val __typename: String,
        val heroImageSetFragment: HeroImageSetFragment,
    )

    /**
     * Elements are typed Any? and may be null, so each must be cast and null-checked before use.
     */
    data class TopicsCollection(
        val items: List<Any?>,
    )

    data class ExperiencesCollection(
        val items: List<Any?>,
    )

    data class RetailCategoriesCollection(
        val items: List<Any?>,
    )

    data class StoresCollection(
        val items: List<Any?>,
    )

    data class Item(
        val title: String?,
        val slug: String?,
    )

    data class Item1(
        val title: String?,
        val slug: String?,
    )

    data class Item2(
        val sys: Sys1,
        val title: String?,
    )

    data class Item3(
        val centre: Centre?,
        val sys: Sys3,
        val title: String?,
        val slug: String?,
        val level: String?,
        val physicalAddress: String?,
        val landmarkDescription: String?,
        val priceDescription: String?,
    )

    data class Centre(
        val sys: Sys2,
        val slug: String?,
    )

    data class AnalyticsMetadata(
        val correlationId: String?,
    )

    /**
     * Each on* field is filled only when __typename matches that type. A type not listed here
     * leaves all four null, so callers must handle the case where none is set.
     */
    data class RedeemablePromotion(
        val __typename: String,
        val onCFInstantDraw: OnCFInstantDraw?,
        val onCFCompetition: OnCFCompetition?,
        val onCFPartnerCouponCode: OnCFPartnerCouponCode?,
        val onCFInstantEarn: OnCFInstantEarn?,
    )

    data class OnCFInstantDraw(
        val __typename: String,
        val instantDrawFragment: InstantDrawFragment,
    )

    data class OnCFCompetition(
        val __typename: String,
        val competitionFragment: CompetitionFragment,
    )

    data class OnCFPartnerCouponCode(
        val __typename: String,
        val partnerCouponCodeFragment: PartnerCouponCodeFragment,
    )

    data class OnCFInstantEarn(
        val __typename: String,
        val instantEarnFragment: InstantEarnFragment,
    )
}
