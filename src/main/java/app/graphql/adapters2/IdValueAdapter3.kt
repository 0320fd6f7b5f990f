/*
 * Serialises NewsArticleDetail.CentreSys as a JSON object containing just the string field "id",
 * reading and writing it through StringAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdValueAdapter3 : Adapter<NewsArticleDetail.CentreSys> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.CentreSys {
    var _id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // _id starts null and is set only by index 0, so a response without "id" fails at the !!.
    return NewsArticleDetail.CentreSys(
      id = _id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.CentreSys) {
    // The name goes first so the writer pairs it with the value that follows.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
