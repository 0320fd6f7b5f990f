/*
 * Converts NewsArticleDetail.FeaturedItemSys to and from a JSON object whose one field, "id", is a
 * string handled by StringAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdRefAdapter2 : Adapter<NewsArticleDetail.FeaturedItemSys> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.FeaturedItemSys {
    var _id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each "id" seen overwrites _id, so with duplicates the last value wins.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent "id" makes the !! throw, so a FeaturedItemSys is never built without one.
    return NewsArticleDetail.FeaturedItemSys(
      id = _id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.FeaturedItemSys) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
