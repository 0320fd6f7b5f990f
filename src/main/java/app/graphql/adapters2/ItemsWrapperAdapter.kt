/*
 * Carries NewsArticleDetail.TopicsCollection to and from JSON through its one items field, a list
 * of nullable objects each handled by TitleSlugAdapter5.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ItemsWrapperAdapter : Adapter<NewsArticleDetail.TopicsCollection> {
  private val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.TopicsCollection {
    var _items: List<NewsArticleDetail.TitledSlugItem?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes each element object, nullable() lets an element be null, and
        // list() walks the array.
        0 -> _items =
            TitleSlugAdapter5.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NewsArticleDetail.TopicsCollection(
      items = _items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewsArticleDetail.TopicsCollection
  ) {
    writer.name("items")
    // Writing uses the same composed adapter as reading, so a list read here is written back in
    // the same shape.
    TitleSlugAdapter5.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
