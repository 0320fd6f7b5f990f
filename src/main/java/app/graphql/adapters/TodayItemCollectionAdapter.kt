/*
 * Maps a TodayQuery.Item, whose only field, todayItemCollection, is an optional object handled by
 * ItemsListAdapter3. Both directions wrap that adapter with obj() and nullable(). A JSON null or a
 * missing field gives a null collection, and a null collection is written as JSON null.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TodayItemCollectionAdapter : Adapter<TodayQuery.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("todayItemCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.Item {
    var todayItemCollection: TodayQuery.TodayItemCollection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The value stays nullable and there is no !! below, so a missing todayItemCollection does
        // not throw, unlike the required fields in the other adapters.
        0 -> todayItemCollection = ItemsListAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TodayQuery.Item(
      todayItemCollection = todayItemCollection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.Item) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.Item) {
    writer.name("todayItemCollection")
    // The field name is always written, even when its value is null.
    ItemsListAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.todayItemCollection)
  }
}
