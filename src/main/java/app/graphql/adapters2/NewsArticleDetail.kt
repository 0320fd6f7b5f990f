package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import v2.type.HighlightAttributes

/**
 * The newsArticleDetailFragment on CFNews. Only sys is required. Every other field may be null when
 * the response omits or nulls it, so readers must handle each one missing.
 */
data class NewsArticleDetail(
    val sys: SysRef,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val heroImageSet: HeroImageSet2?,
    val topicsCollection: TopicsCollection?,
    val experiencesCollection: ExperiencesCollection?,
    val retailCategoriesCollection: RetailCategoriesCollection?,
    val storesCollection: StoresCollection?,
    val analyticsMetadata: AnalyticsMetadata?,
    val highlightAttribute: HighlightAttributes?
) : Fragment.Data {
    data class SysRef(val id: String)
    data class HeroImageSet2(val typename: String, val heroImageSetFragment: HeroImageSetFragment)
    /** topicsCollection and experiencesCollection items: { title slug }. */
    data class TopicsCollection(val items: List<TitledSlugItem?>)
    data class ExperiencesCollection(val items: List<TitledSlugItem?>)
    data class TitledSlugItem(val title: String?, val slug: String?)
    /** retailCategoriesCollection items: { sys { id } title }. */
    data class RetailCategoriesCollection(val items: List<SysTitleItem?>)
    data class SysTitleItem(val sys: FeaturedItemSys, val title: String?)
    data class FeaturedItemSys(val id: String)
    /** storesCollection items: { centre { sys { id } slug } sys { id } title slug level ... }. */
    data class StoresCollection(val items: List<CentreItem?>)
    data class CentreItem(
        val centre: CentreRef?,
        val sys: ItemSys,
        val title: String?,
        val slug: String?,
        val level: String?,
        val physicalAddress: String?,
        val landmarkDescription: String?,
        val priceDescription: String?
    )
    data class CentreRef(val sys: CentreSys, val slug: String?)
    data class CentreSys(val id: String)
    data class ItemSys(val id: String)
    data class AnalyticsMetadata(val correlationId: String?)
}
