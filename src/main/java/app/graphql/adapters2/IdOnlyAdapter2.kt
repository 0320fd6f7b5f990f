/*
 * Maps a JSON object carrying only a string "id" to EventArticleDetailFragment.Sys2 and back,
 * delegating the value itself to StringAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter2 : Adapter<EventArticleDetailFragment.Sys2> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Sys2 {
    var _id: String? = null
    // The loop keeps reading while selectName returns 0, the index of "id" in RESPONSE_NAMES, and
    // stops on any other result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The id is required: without it the !! throws rather than building Sys2.
    return EventArticleDetailFragment.Sys2(
      id = _id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Sys2) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
