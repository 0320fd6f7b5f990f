/*
 * Converts HeroImageSetFragment.Standard to and from JSON, reading and writing just its nullable
 * url.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StandardAdapter : Adapter<HeroImageSetFragment.Standard> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageSetFragment.Standard {
    var url: String? = null
    while (true) {
      // Index 0 is "url"; any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither an absent "url" nor a JSON null fails here; both give a Standard whose url is null.
    return HeroImageSetFragment.Standard(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeroImageSetFragment.Standard
  ) {
    // Writes only the url pair; HeroImageSetAdapter2 opens and closes the enclosing object through
    // obj().
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
