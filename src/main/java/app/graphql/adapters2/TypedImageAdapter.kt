/*
 * Builds GenericTodayItemEntryArticleSummaryFragment.HeroImageSet from one JSON object read twice.
 * A first pass keeps __typename, then HeroImageSetFragmentAdapter parses the same object for the
 * fragment's fields. On output both parts go into a single object, __typename first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedImageAdapter : Adapter<GenericTodayItemEntryArticleSummaryFragment.HeroImageSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenericTodayItemEntryArticleSummaryFragment.HeroImageSet {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // Requires a rewindable reader, which GenericTodayItemEntryArticleSummaryFragmentAdapter supplies through obj(..., true).
    val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException if the first pass never saw a __typename key.
    return GenericTodayItemEntryArticleSummaryFragment.HeroImageSet(
        __typename = typename!!,
        heroImageSetFragment = heroImageSetFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment.HeroImageSet,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // HeroImageSetFragmentAdapter writes its fields into the object already opened by the caller's
    // obj() wrapper, after __typename, so the output stays one flat object.
    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
