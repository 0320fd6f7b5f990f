package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import v2.type.HighlightAttributes

/**
 * Only sys is required. Every other field may be null when the response omits or nulls it, so
 * readers must handle each one missing.
 */
data class NewsArticleDetailFragment(
    val sys: Sys,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val heroImageSet: HeroImageSet?,
    val topicsCollection: TopicsCollection?,
    val experiencesCollection: ExperiencesCollection?,
    val retailCategoriesCollection: RetailCategoriesCollection?,
    val storesCollection: StoresCollection?,
    val analyticsMetadata: AnalyticsMetadata?,
    val highlightAttribute: HighlightAttributes?
) : Fragment.Data {
    data class Sys(val id: String)
    /**
     * The collection items are List<Any?>, so elements are untyped and may be null; callers must
     * check each element's type before use.
     */
    data class ExperiencesCollection(val items: List<Any?>)
    data class RetailCategoriesCollection(val items: List<Any?>)
    data class TopicsCollection(val items: List<Any?>)
    data class StoresCollection(val items: List<Any?>)
    /**
     * Centre refers to Sys2, not Sys or Sys1. The numbered Sys classes have the same shape but are
     * distinct types.
     */
    data class Centre(val sys: Sys2, val slug: String?)
    data class Sys1(val id: String)
    data class Sys2(val id: String)
    data class Item(val title: String?, val slug: String?)
    data class HeroImageSet(val __typename: String, val heroImageSetFragment: HeroImageSetFragment)
    data class Item2(val sys: Sys1, val title: String?)
    data class Item1(val title: String?, val slug: String?)
    data class AnalyticsMetadata(val correlationId: String?)
    data class Sys3(val id: String)
    data class Item3(val centre: Centre?, val sys: Sys3, val title: String?, val slug: String?, val level: String?, val physicalAddress: String?, val landmarkDescription: String?, val priceDescription: String?)
}
