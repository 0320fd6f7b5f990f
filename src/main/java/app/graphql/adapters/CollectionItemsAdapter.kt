/*
 * Reads and writes TodayQuery.CfCenterCollection, whose one field, items, is a required JSON array
 * of entries that may each be null. Every entry goes through TodayItemCollectionAdapter wrapped as
 * an object.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CollectionItemsAdapter : Adapter<TodayQuery.CfCenterCollection> {
  private val FIELD_NAMES = listOf(
    "items"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.CfCenterCollection {
    var _items: List<TodayQuery.Item?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // list() walks the array, nullable() lets a single element be JSON null, and obj() opens
        // and closes each element's braces.
        0 -> _items = TodayItemCollectionAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // items is required: if the response lacked it, !! throws NullPointerException here instead of
    // building an object with no list.
    return TodayQuery.CfCenterCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.CfCenterCollection) {
    writer.name("items")
    TodayItemCollectionAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
