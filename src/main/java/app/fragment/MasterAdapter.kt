/*
 * Converts HeroImageSetFragment.Master to and from JSON; its only field, url, may be null or
 * absent.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MasterAdapter : Adapter<HeroImageSetFragment.Master> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageSetFragment.Master {
    var url: String? = null
    while (true) {
      // Index 0 is "url"; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "url" key gives a Master whose url is null, so this read does not fail.
    return HeroImageSetFragment.Master(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeroImageSetFragment.Master
  ) {
    // Writes the pair without braces; HeroImageSetAdapter2 supplies those by wrapping this adapter
    // in obj().
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
