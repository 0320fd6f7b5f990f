/*
 * Holds the decoded fields of an article summary as an Apollo fragment result, with nested types
 * for the hero image, the ad configuration, impression events and analytics data. Two nested types
 * keep their __typename beside a separate fragment object, so shared fragment data travels with
 * them.
 */
package app.graphql.adapters2

data class GenericTodayItemEntryArticleSummaryFragment(
    val title: String?,
    val __typename: String,
    val heroImageSet: HeroImageSet?,
    val adConfig: AdConfig?,
    val clickUrl: String?,
    val analyticsMetadata: AnalyticsMetadata?,
    val orchestrationAnalyticsMetadata: OrchestrationAnalyticsMetadata?,
) : com.apollographql.apollo3.api.Fragment.Data {
    data class HeroImageSet(
        val __typename: String,
        val heroImageSetFragment: app.graphql.adapters2.HeroImageSetFragment,
    )

    data class AdConfig(
        val sponsor: String,
        val impressionEvents: List<ImpressionEvent>?,
    )

    data class ImpressionEvent(
        val eventName: String?,
        val eventUrl: String?,
    )

    data class AnalyticsMetadata(
        val correlationId: String?,
    )

    data class OrchestrationAnalyticsMetadata(
        val __typename: String,
        val orchestrationAnalyticsMetadataFragment: app.graphql.adapters2.OrchestrationAnalyticsMetadataFragment,
    )
}
