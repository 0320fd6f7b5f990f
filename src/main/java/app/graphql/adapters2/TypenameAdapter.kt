/*
 * Reads and writes the HeroImageSet1 type of StoreArticleSummaryFragment, which pairs a __typename
 * with a HeroImageSetFragment parsed from the same JSON object. fromJson makes two passes over
 * that object: the first reads __typename, and the second, after a rewind, reads the fragment's
 * own fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter : com.apollographql.apollo3.api.Adapter<StoreArticleSummaryFragment.HeroImageSet1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): StoreArticleSummaryFragment.HeroImageSet1 {
    var typename: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is __typename; selectName passes over every other field here and leaves it to
        // the fragment adapter on the second pass.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // the fragment fields are read again from the start of the same object
    reader.rewind()
    val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)
    return StoreArticleSummaryFragment.HeroImageSet1(
      __typename = typename!!,
      heroImageSetFragment = heroImageSetFragment
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: StoreArticleSummaryFragment.HeroImageSet1) {
    writeTypename(writer, customScalarAdapters, value)
  }

  fun writeTypename(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: StoreArticleSummaryFragment.HeroImageSet1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename inside the same object rather than in a nested one.
    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")
}
