/*
 * Models the fields returned for an offer article summary, with nested data classes for each
 * sub-object and for the promotion variants that can be attached. At the top level only sys and
 * __typename are required, and every other field may be null. Nested values are built by their own
 * adapters; for example, AnalyticsMetadataAdapter4 fills AnalyticsMetadata from a single
 * correlationId key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import java.time.Instant
import v2.type.HighlightAttributes
import v2.type.ItemEntryFlag

data class OfferArticleSummaryFragment(
    val sys: Sys,
    val __typename: String,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val startAt: Instant?,
    val endAt: Instant?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val heroImageSet: HeroImageSet?,
    val analyticsMetadata: AnalyticsMetadata?,
    val orchestrationAnalyticsMetadata: OrchestrationAnalyticsMetadata?,
    val faq: String?,
    val termsAndConditions: String?,
    val flags: ItemEntryFlag?,
    val highlightAttribute: HighlightAttributes?,
    val redeemablePromotion: RedeemablePromotion?
): Fragment.Data {
  /**
   * Identifier block for the article, in which both id and __typename must be present.
   */
  data class Sys(
    val id: String,
    val __typename: String,
  )

  data class HeroImageSet(
    val __typename: String,
    val heroImageSetFragment: HeroImageSetFragment,
  )

  /**
   * Filled by AnalyticsMetadataAdapter4, which leaves correlationId null when the key is absent.
   */
  data class AnalyticsMetadata(
    val correlationId: String?,
  )

  data class OrchestrationAnalyticsMetadata(
    val __typename: String,
    val orchestrationAnalyticsMetadataFragment: OrchestrationAnalyticsMetadataFragment,
  )

  /**
   * __typename names the concrete promotion type. Each of the four on... fields is nullable, so
   * any of them can hold data while the others stay null.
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
