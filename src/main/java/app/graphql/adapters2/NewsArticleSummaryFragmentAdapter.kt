/*
 * Converts a news article summary between a JSON object and NewsArticleSummaryFragment, following
 * the same pattern as the event summary adapter but with fewer fields. fromJson matches each key
 * against RESPONSE_NAMES, reads its value into a local and builds the fragment after the loop;
 * toJson writes all eleven keys in list order. heroImageSet and orchestrationAnalyticsMetadata are
 * read through obj(true), which gives their adapters a buffered reader that supports rewind, while
 * analyticsMetadata goes through plain obj() and CorrelationIdAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import app.graphql.adapter.HighlightAttributesAdapter
import v2.type.HighlightAttributes

object NewsArticleSummaryFragmentAdapter : Adapter<NewsArticleSummaryFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleSummaryFragment {
    var __typename: String? = null
    var _sys: NewsArticleSummaryFragment.Sys? = null
    var _title: String? = null
    var _shortDescription: String? = null
    var _slug: String? = null
    var _sponsored: Boolean? = null
    var _bodyCopy: String? = null
    var _heroImageSet: NewsArticleSummaryFragment.HeroImageSet? = null
    var _analyticsMetadata: NewsArticleSummaryFragment.AnalyticsMetadata? = null
    var _orchestrationAnalyticsMetadata: NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata? = null
    var _highlightAttributes: HighlightAttributes? = null

    // Branch numbers 0 to 10 are indexes into RESPONSE_NAMES; any other result ends the loop, and
    // fields whose keys never came stay null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // sys is required: it is read without nullable(), and _sys!! below throws when the key
        // never appeared.
        0 -> _sys = IdTypenameAdapter.obj(
            ).fromJson(reader, customScalarAdapters)
        1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _sponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _bodyCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _heroImageSet = TypenameLinkAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        // CorrelationIdAdapter never rewinds, so the unbuffered obj() is enough here.
        8 -> _analyticsMetadata = CorrelationIdAdapter.obj(
            ).nullable().fromJson(reader, customScalarAdapters)
        // Like heroImageSet, this object is buffered with obj(true) before
        // TypenameOrchestrationAdapter reads it.
        9 -> _orchestrationAnalyticsMetadata =
          TypenameOrchestrationAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
        10 -> _highlightAttributes = HighlightAttributesAdapter.nullable()
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // _sys is passed by position as the first parameter and the rest by name; the !! calls throw
    // NullPointerException when sys or __typename is missing.
    return NewsArticleSummaryFragment(
        _sys!!,
        __typename = __typename!!,
        title = _title,
        shortDescription = _shortDescription,
        slug = _slug,
        sponsored = _sponsored,
        bodyCopy = _bodyCopy,
        heroImageSet = _heroImageSet,
        analyticsMetadata = _analyticsMetadata,
        orchestrationAnalyticsMetadata = _orchestrationAnalyticsMetadata,
        highlightAttribute = _highlightAttributes
    )
  }

  /**
   * Each nested value is framed by its obj() wrapper, and nullable() writes a null nested value as
   * JSON null, so every key appears even when empty.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleSummaryFragment) {
    writer.name("sys")
    IdTypenameAdapter.obj(
        ).toJson(writer, customScalarAdapters, value.sys)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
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
    TypenameLinkAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
    writer.name("analyticsMetadata")
    CorrelationIdAdapter.obj(
        ).nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
    writer.name("orchestrationAnalyticsMetadata")
    TypenameOrchestrationAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.orchestrationAnalyticsMetadata)
    writer.name("highlightAttribute")
    HighlightAttributesAdapter.nullable()
        .toJson(writer, customScalarAdapters, value.highlightAttribute)
  }

  /**
   * Index order here is the branch order in fromJson; a new field needs both a name here and a
   * matching branch number.
   */
  private val RESPONSE_NAMES = listOf("sys", "__typename", "title", "shortDescription", "slug", "sponsored",
      "bodyCopy", "heroImageSet", "analyticsMetadata", "orchestrationAnalyticsMetadata", "highlightAttribute")
}
