/*
 * Converts a store article summary object between JSON and StoreArticleSummaryFragment, covering
 * ten keys from sys through orchestrationAnalyticsMetadata. fromJson sends each selected key to
 * the adapter for that field and holds the results in locals until the object ends, then builds
 * the fragment. toJson writes the same keys in the same order. Nested objects go to other adapters
 * in this package, each wrapped in obj() so the wrapper handles the object's braces, and in
 * nullable() where the field may be JSON null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object StoreArticleSummaryFragmentAdapter : Adapter<StoreArticleSummaryFragment> {
  /**
   * Positions in this list are the indices matched by the when in fromJson, so the list and the
   * branches must change together; for example, index 5 is heroImageSet.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "sys",
    "__typename",
    "slug",
    "title",
    "shortDescription",
    "heroImageSet",
    "experiencesCollection",
    "retailer",
    "analyticsMetadata",
    "orchestrationAnalyticsMetadata",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment {
    var sys: StoreArticleSummaryFragment.Sys? = null
    var typename: String? = null
    var slug: String? = null
    var title: String? = null
    var shortDescription: String? = null
    var heroImageSet: StoreArticleSummaryFragment.HeroImageSet? = null
    var experiencesCollection: StoreArticleSummaryFragment.ExperiencesCollection? = null
    var retailer: StoreArticleSummaryFragment.Retailer? = null
    var analyticsMetadata: StoreArticleSummaryFragment.AnalyticsMetadata? = null
    var orchestrationAnalyticsMetadata:
        StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Only sys and __typename are read without nullable() and later forced with !!, so they
        // are the two keys a valid object must carry.
        0 -> sys = IdTypenameAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for a buffered object, which lets the inner adapter rewind and read the
        // same object again, as the typename-plus-fragment adapters in this package do. The same
        // holds for index 9.
        5 -> heroImageSet = TypedRefAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        6 -> experiencesCollection = ItemsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        7 -> retailer = HeroImageSetAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        8 -> analyticsMetadata = AnalyticsMetadataAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        9 -> orchestrationAnalyticsMetadata = TypedContentAdapter.obj(true).nullable().fromJson(
            reader, customScalarAdapters)
        else -> break
      }
    }

    // If sys or __typename never appeared, the !! throws a NullPointerException, while the other
    // eight fields may stay null.
    return StoreArticleSummaryFragment(sys = sys!!, __typename = typename!!, slug = slug, title =
        title, shortDescription = shortDescription, heroImageSet = heroImageSet,
        experiencesCollection = experiencesCollection, retailer = retailer, analyticsMetadata =
        analyticsMetadata, orchestrationAnalyticsMetadata = orchestrationAnalyticsMetadata)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment,
  ) {
    // Writes only names and values; the surrounding braces are the caller's job, such as an obj()
    // wrapper around this adapter.
    writer.name("sys")
    IdTypenameAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("shortDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)

    writer.name("heroImageSet")
    TypedRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.heroImageSet)

    writer.name("experiencesCollection")
    ItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.experiencesCollection)

    writer.name("retailer")
    HeroImageSetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.retailer)

    writer.name("analyticsMetadata")
    AnalyticsMetadataAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.analyticsMetadata)

    writer.name("orchestrationAnalyticsMetadata")
    TypedContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.orchestrationAnalyticsMetadata)
  }
}
