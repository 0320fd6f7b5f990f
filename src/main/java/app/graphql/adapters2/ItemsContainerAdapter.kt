/*
 * Converts NewsArticleDetail.StoresCollection to and from a JSON object with one array field,
 * "items". The chain LocationResultAdapter.obj().nullable().list() decodes and encodes the array,
 * so each entry is either null or a whole object passed to LocationResultAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsContainerAdapter : Adapter<NewsArticleDetail.StoresCollection> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.StoresCollection {
    var _items: List<NewsArticleDetail.CentreItem?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items = LocationResultAdapter.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Null entries stay in the list as nulls; only a missing "items" field makes the !! throw.
    return NewsArticleDetail.StoresCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: NewsArticleDetail.StoresCollection) {
    writer.name("items")
    LocationResultAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
