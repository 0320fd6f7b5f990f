/*
 * Holds the fields returned for a news article summary; it mirrors the event summary without
 * level, address, hosting or occurrences, and declares its own nested types, so the two are not
 * interchangeable.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import v2.type.HighlightAttributes

data class NewsArticleSummaryFragment(
    val sys: Sys,
    val __typename: String,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val heroImageSet: HeroImageSet?,
    val analyticsMetadata: AnalyticsMetadata?,
    val orchestrationAnalyticsMetadata: OrchestrationAnalyticsMetadata?,
    val highlightAttribute: HighlightAttributes?
) : Fragment.Data {
    data class Sys(
        val id: String,
        val __typename: String
    )

    /**
     * correlationId may be null, so this object can exist with no identifier in it.
     */
    data class AnalyticsMetadata(
        val correlationId: String?
    )

    data class OrchestrationAnalyticsMetadata(
        val __typename: String,
        val orchestrationAnalyticsMetadataFragment: OrchestrationAnalyticsMetadataFragment
    )

    data class HeroImageSet(
        val __typename: String,
        val heroImageSetFragment: HeroImageSetFragment
    )
}
