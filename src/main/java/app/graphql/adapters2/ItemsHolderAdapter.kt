/*
 * Maps EventArticleDetailFragment.StoresCollection to a JSON object holding an "items" array and
 * back. Every element goes through LocationAdapter, wrapped so that obj() supplies the object's
 * braces, nullable() admits null elements and list() walks the array; the same chain is built in
 * both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsHolderAdapter : Adapter<EventArticleDetailFragment.StoresCollection> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.StoresCollection {
    var _items: List<EventArticleDetailFragment.Item4?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items = LocationAdapter.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return EventArticleDetailFragment.StoresCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.StoresCollection) {
    writer.name("items")
    // Null entries in value.items are written back as JSON nulls, keeping the array's length and
    // order.
    LocationAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
