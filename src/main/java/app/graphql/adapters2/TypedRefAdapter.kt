/*
 * Handles StoreArticleSummaryFragment.HeroImageSet the same way TypedImageAdapter handles its
 * generic counterpart. One pass captures __typename, a rewind lets HeroImageSetFragmentAdapter
 * parse the same object, and toJson merges both into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedRefAdapter : Adapter<StoreArticleSummaryFragment.HeroImageSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment.HeroImageSet {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // The rewind before this call depends on a buffered reader such as obj(true) provides; a
    // streaming reader does not support it.
    val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename must be present, or typename!! throws NullPointerException.
    return StoreArticleSummaryFragment.HeroImageSet(
        __typename = typename!!,
        heroImageSetFragment = heroImageSetFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment.HeroImageSet,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
