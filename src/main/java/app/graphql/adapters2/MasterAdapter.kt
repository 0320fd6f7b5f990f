/*
 * Converts the master rendition's single nullable url field to and from JSON. It reads fields
 * inside an object that an obj() wrapper opens and closes, as HeroImageSetFragmentAdapter does.
 */
package app.graphql.adapters2

import app.graphql.adapters2.HeroImageSetFragment.Master
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MasterAdapter : Adapter<Master> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Master {
    var url: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing or null url gives a Master whose url is null; no field is required.
    return Master(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Master
  ) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  private val RESPONSE_NAMES = listOf("url")
}
