/*
 * Holds the fields returned for an event article summary as immutable data classes that the
 * adapters read into and write from. Only sys and __typename are non-null at the top level; nested
 * types pair a __typename with a fragment object so that shared selections stay in their own
 * types.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import v2.type.HighlightAttributes

data class EventArticleSummaryFragment(
    val sys: Sys,
    val __typename: String,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val level: String?,
    val physicalAddress: String?,
    val hosted: String?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val occurrencesCollection: OccurrencesCollection?,
    val heroImageSet: HeroImageSet?,
    val analyticsMetadata: AnalyticsMetadata?,
    val orchestrationAnalyticsMetadata: OrchestrationAnalyticsMetadata?,
    val highlightAttribute: HighlightAttributes?
) : Fragment.Data {
    data class Sys(
        val id: String,
        val __typename: String
    )

    data class AnalyticsMetadata(
        val correlationId: String?
    )

    data class OrchestrationAnalyticsMetadata(
        val __typename: String,
        val orchestrationAnalyticsMetadataFragment: OrchestrationAnalyticsMetadataFragment
    )

    data class Item(
        val __typename: String,
        val occurrencesFragment: OccurrencesFragment
    )

    /**
     * The parent holds this collection as nullable, but once present its items list and every item
     * in it are non-null.
     */
    data class OccurrencesCollection(
        val items: List<Item>
    )

    data class HeroImageSet(
        val __typename: String,
        val heroImageSetFragment: HeroImageSetFragment
    )
}
