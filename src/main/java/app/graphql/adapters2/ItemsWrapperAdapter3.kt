/*
 * Reads and writes NewsArticleDetail.RetailCategoriesCollection as an object whose single field
 * "items" is an array of nullable objects, each decoded and encoded by SysTitleEntityAdapter
 * through the obj(), nullable() and list() wrappers.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsWrapperAdapter3 : Adapter<NewsArticleDetail.RetailCategoriesCollection> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.RetailCategoriesCollection {
    var _items: List<NewsArticleDetail.SysTitleItem?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items = SysTitleEntityAdapter.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // For example {"items":[null,{...}]} yields a two-element list whose first entry is null;
    // without "items" the !! throws.
    return NewsArticleDetail.RetailCategoriesCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: NewsArticleDetail.RetailCategoriesCollection) {
    // Only the field is written; the enclosing object's braces belong to the caller.
    writer.name("items")
    SysTitleEntityAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
