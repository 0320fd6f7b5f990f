/*
 * Decodes and encodes the article summary fragment used for generic today items, combining scalar
 * fields with nested objects handled by sibling adapters. fromJson stores each field in a local
 * according to the index selectName returns, then builds the model, and fails when __typename is
 * absent. Nested heroImageSet and orchestrationAnalyticsMetadata go through obj(true), which
 * buffers the object so their adapters can rewind and read it twice; adConfig and
 * analyticsMetadata use plain obj(). toJson writes all seven fields in RESPONSE_NAMES order, nulls
 * included.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GenericTodayItemEntryArticleSummaryFragmentAdapter : Adapter<GenericTodayItemEntryArticleSummaryFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenericTodayItemEntryArticleSummaryFragment {
    // Every local starts null, so a key missing from the response leaves that field null in the
    // model.
    var title: String? = null
    var typename: String? = null
    var heroImageSet: GenericTodayItemEntryArticleSummaryFragment.HeroImageSet? = null
    var adConfig: GenericTodayItemEntryArticleSummaryFragment.AdConfig? = null
    var clickUrl: String? = null
    var analyticsMetadata: GenericTodayItemEntryArticleSummaryFragment.AnalyticsMetadata? = null
    var orchestrationAnalyticsMetadata: GenericTodayItemEntryArticleSummaryFragment.OrchestrationAnalyticsMetadata? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The buffered obj(true) is needed because TypedImageAdapter rewinds after reading
        // __typename to parse the fragment fields from the same object; a reader that is not
        // buffered does not support that rewind.
        2 -> heroImageSet = TypedImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> adConfig = SponsorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> clickUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> analyticsMetadata = AnalyticsMetadataAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        // Buffered like heroImageSet, so the nested adapter receives a reader that can be rewound.
        6 -> orchestrationAnalyticsMetadata = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required: if the key never appeared, typename!! throws
    // NullPointerException, so an input of {"title":"x"} fails here.
    return GenericTodayItemEntryArticleSummaryFragment(
        title = title,
        __typename = typename!!,
        heroImageSet = heroImageSet,
        adConfig = adConfig,
        clickUrl = clickUrl,
        analyticsMetadata = analyticsMetadata,
        orchestrationAnalyticsMetadata = orchestrationAnalyticsMetadata
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment,
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("heroImageSet")
    TypedImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.heroImageSet)
    writer.name("adConfig")
    SponsorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.adConfig)
    writer.name("clickUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.clickUrl)
    writer.name("analyticsMetadata")
    AnalyticsMetadataAdapter3.obj().nullable().toJson(writer,
        customScalarAdapters, value.analyticsMetadata)
    writer.name("orchestrationAnalyticsMetadata")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.orchestrationAnalyticsMetadata)
  }

  private val RESPONSE_NAMES: List<String> = listOf("title", "__typename", "heroImageSet",
      "adConfig", "clickUrl", "analyticsMetadata", "orchestrationAnalyticsMetadata")
}
