/*
 * Converts an event article summary between a JSON object and EventArticleSummaryFragment.
 * fromJson asks selectName which RESPONSE_NAMES entry comes next, reads its value with the
 * matching scalar or nested adapter into a local, and builds the fragment after the loop; toJson
 * writes the same keys in list order. Nested objects go through obj() wrappers that open and close
 * them, and the two built with obj(true) get a buffered reader that supports rewind. Only sys and
 * __typename are required; every other field stays null when its key is absent.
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

object EventArticleSummaryFragmentAdapter : Adapter<EventArticleSummaryFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleSummaryFragment {
    var __typename: String? = null
    var _sys: EventArticleSummaryFragment.Sys? = null
    var _title: String? = null
    var _shortDescription: String? = null
    var _slug: String? = null
    var _level: String? = null
    var _physicalAddress: String? = null
    var _hosted: String? = null
    var _sponsored: Boolean? = null
    var _bodyCopy: String? = null
    var _occurrencesCollection: EventArticleSummaryFragment.OccurrencesCollection? = null
    var _heroImageSet: EventArticleSummaryFragment.HeroImageSet? = null
    var _analyticsMetadata: EventArticleSummaryFragment.AnalyticsMetadata? = null
    var _orchestrationAnalyticsMetadata: EventArticleSummaryFragment.OrchestrationAnalyticsMetadata? = null
    var _highlightAttributes: HighlightAttributes? = null

    // Each pass handles one key: the branch number is the key's index in RESPONSE_NAMES, so the
    // branches must keep the list's order, and any other result ends the loop. For
    // {"sys":{…},"__typename":"Event","title":null} the passes give 0, 1 and 2, setting _sys,
    // __typename and _title (to null), and the rest stay null; a repeated key overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the later objects, sys is read without nullable(), so the response must hold an
        // object here.
        0 -> _sys = IdAndTypenameAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _hosted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _sponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> _bodyCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _occurrencesCollection = ExperiencesCollectionAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // obj(true) buffers this object because TypenameRefAdapter rewinds and reads it a second
        // time.
        11 -> _heroImageSet = TypenameRefAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        12 -> _analyticsMetadata = AnalyticsMetadataAdapter.obj(
            ).nullable().fromJson(reader, customScalarAdapters)
        13 -> _orchestrationAnalyticsMetadata = OrchestrationItemAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        // HighlightAttributesAdapter is used without obj(), so it reads the value itself;
        // nullable() turns a JSON null into null.
        14 -> _highlightAttributes = HighlightAttributesAdapter.nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Arguments are positional, so their order must match the EventArticleSummaryFragment
    // constructor; the !! on _sys and __typename throws NullPointerException when either key never
    // appeared.
    return EventArticleSummaryFragment(
        _sys!!,
        __typename!!,
        _title,
        _shortDescription,
        _slug,
        _level,
        _physicalAddress,
        _hosted,
        _sponsored,
        _bodyCopy,
        _occurrencesCollection,
        _heroImageSet,
        _analyticsMetadata,
        _orchestrationAnalyticsMetadata,
        _highlightAttributes
    )
  }

  /**
   * Writes every key, null values included, without beginObject or endObject of its own, so the
   * caller must already have an object open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleSummaryFragment) {
    writer.name("sys")
    IdAndTypenameAdapter.obj(
        ).toJson(writer, customScalarAdapters, value.sys)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("shortDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("level")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.level)
    writer.name("physicalAddress")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalAddress)
    writer.name("hosted")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hosted)
    writer.name("sponsored")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sponsored)
    writer.name("bodyCopy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyCopy)
    writer.name("occurrencesCollection")
    ExperiencesCollectionAdapter.obj(
        ).nullable().toJson(writer, customScalarAdapters, value.occurrencesCollection)
    writer.name("heroImageSet")
    TypenameRefAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
    writer.name("analyticsMetadata")
    AnalyticsMetadataAdapter.obj(
        ).nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
    writer.name("orchestrationAnalyticsMetadata")
    OrchestrationItemAdapter.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.orchestrationAnalyticsMetadata)
    // The singular highlightAttribute matches the last RESPONSE_NAMES entry, so fromJson's branch
    // 14 reads back what is written here.
    writer.name("highlightAttribute")
    HighlightAttributesAdapter.nullable()
        .toJson(writer, customScalarAdapters, value.highlightAttribute)
  }

  /**
   * A name's position here is the index selectName returns, so inserting or reordering a name
   * means renumbering the when branches to match.
   */
  private val RESPONSE_NAMES = listOf("sys", "__typename", "title", "shortDescription", "slug", "level",
      "physicalAddress", "hosted", "sponsored", "bodyCopy", "occurrencesCollection", "heroImageSet",
      "analyticsMetadata", "orchestrationAnalyticsMetadata", "highlightAttribute")
}
