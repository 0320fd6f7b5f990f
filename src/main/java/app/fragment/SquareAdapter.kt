/*
 * Converts HeroImageSetFragment.Square to and from JSON; the square image's nullable url is its
 * only field.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SquareAdapter : Adapter<HeroImageSetFragment.Square> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageSetFragment.Square {
    var url: String? = null
    while (true) {
      // Only index 0, for "url", is handled; every other result stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // url stays null when the key is absent or carries JSON null.
    return HeroImageSetFragment.Square(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeroImageSetFragment.Square
  ) {
    // The braces around this pair come from the obj() wrapper in HeroImageSetAdapter2.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
