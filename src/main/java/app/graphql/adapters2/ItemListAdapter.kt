/*
 * Reads and writes EventArticleDetailFragment.RetailCategoriesCollection, whose only field "items"
 * is a JSON array of objects. Each element is decoded by SysTitleAdapter2 wrapped with obj(),
 * which handles the element's braces, and nullable(), which lets an element be null; list() then
 * walks the array.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListAdapter : Adapter<EventArticleDetailFragment.RetailCategoriesCollection> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.RetailCategoriesCollection {
    var _items: List<EventArticleDetailFragment.Item3?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items = SysTitleAdapter2.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The array itself is required: a missing "items" makes the !! throw, while an empty array
    // gives an empty list.
    return EventArticleDetailFragment.RetailCategoriesCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EventArticleDetailFragment.RetailCategoriesCollection) {
    writer.name("items")
    SysTitleAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
