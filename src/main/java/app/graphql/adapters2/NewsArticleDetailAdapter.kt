/*
 * Maps the news article detail JSON object, with its thirteen response keys, to NewsArticleDetail
 * and back. fromJson walks the keys by index and sends each value to a scalar adapter or to a
 * nested object adapter. Every value except sys is nullable. toJson writes every key in the same
 * order as responseNames, including keys whose value is null. The nested collection and metadata
 * types are parsed by separate adapters in this package, and highlightAttribute uses
 * HighlightAttributesAdapter from another package.
 */
package app.graphql.adapters2

import app.graphql.adapter.HighlightAttributesAdapter
import app.graphql.adapters2.NewsArticleDetail.AnalyticsMetadata
import app.graphql.adapters2.NewsArticleDetail.ExperiencesCollection
import app.graphql.adapters2.NewsArticleDetail.HeroImageSet2
import app.graphql.adapters2.NewsArticleDetail.RetailCategoriesCollection
import app.graphql.adapters2.NewsArticleDetail.StoresCollection
import app.graphql.adapters2.NewsArticleDetail.SysRef
import app.graphql.adapters2.NewsArticleDetail.TopicsCollection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import v2.type.HighlightAttributes

object NewsArticleDetailAdapter : Adapter<NewsArticleDetail> {
  /**
   * The position of each name here is the index that the when branches in fromJson match on. For
   * example, "analyticsMetadata" is index 11. Reordering this list without changing the branches
   * would send values to the wrong fields.
   */
  private val responseNames = listOf(
    "sys",
    "title",
    "shortDescription",
    "slug",
    "sponsored",
    "bodyCopy",
    "heroImageSet",
    "topicsCollection",
    "experiencesCollection",
    "retailCategoriesCollection",
    "storesCollection",
    "analyticsMetadata",
    "highlightAttribute"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): NewsArticleDetail {
    var sys: SysRef? = null
    var title: String? = null
    var shortDescription: String? = null
    var slug: String? = null
    var sponsored: Boolean? = null
    var bodyCopy: String? = null
    var heroImageSet: HeroImageSet2? = null
    var topicsCollection: TopicsCollection? = null
    var experiencesCollection: ExperiencesCollection? = null
    var retailCategoriesCollection: RetailCategoriesCollection? = null
    var storesCollection: StoresCollection? = null
    // This local variable holds the analyticsMetadata value read at index 11. It is passed to the
    // constructor as analyticsMetadata.
    var correlationId: AnalyticsMetadata? = null
    var highlightAttribute: HighlightAttributes? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // sys uses obj() without nullable(), so a JSON null for sys fails inside the adapter, and
        // a missing sys key fails later at sys!!.
        0 -> sys = IdHolderAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> sponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> bodyCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // heroImageSet is the only nested object here that is read through the buffered obj(true)
        // wrapper. The other nested objects use plain obj().
        6 -> heroImageSet = TypenamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> topicsCollection = ItemsWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> experiencesCollection = ItemsListAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> retailCategoriesCollection = ItemsWrapperAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> storesCollection = ItemsContainerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> correlationId = CorrelationIdAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        // HighlightAttributesAdapter is applied directly, with only nullable() and no obj()
        // wrapper.
        12 -> highlightAttribute = HighlightAttributesAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any key absent from the JSON leaves its field null. Only sys is required, so an object that
    // has just sys still parses.
    return NewsArticleDetail(
      sys = sys!!,
      title = title,
      shortDescription = shortDescription,
      slug = slug,
      sponsored = sponsored,
      bodyCopy = bodyCopy,
      heroImageSet = heroImageSet,
      topicsCollection = topicsCollection,
      experiencesCollection = experiencesCollection,
      retailCategoriesCollection = retailCategoriesCollection,
      storesCollection = storesCollection,
      analyticsMetadata = correlationId,
      highlightAttribute = highlightAttribute
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NewsArticleDetail
  ) {
    // Every key is written, even when its value is null, so the output always has all thirteen
    // names in responseNames order.
    writer.name("sys")
    IdHolderAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("shortDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("sponsored")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sponsored)
    writer.name("bodyCopy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyCopy)
    writer.name("heroImageSet")
    // The write side uses the same obj(true) wrapper as the read side.
    TypenamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
    writer.name("topicsCollection")
    ItemsWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.topicsCollection)
    writer.name("experiencesCollection")
    ItemsListAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.experiencesCollection)
    writer.name("retailCategoriesCollection")
    ItemsWrapperAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.retailCategoriesCollection)
    writer.name("storesCollection")
    ItemsContainerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.storesCollection)
    writer.name("analyticsMetadata")
    CorrelationIdAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
    writer.name("highlightAttribute")
    HighlightAttributesAdapter.nullable().toJson(writer, customScalarAdapters, value.highlightAttribute)
  }
}
