package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

/**
 * todayItemCollection is optional, so a missing field leaves it null rather than throwing.
 */
object TodayItemCollectionAdapter : b_2<TodayQuery.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("todayItemCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): TodayQuery.Item {
    var todayItemCollection: TodayQuery.TodayItemCollection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> todayItemCollection = com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(ItemsListAdapter3)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, unlike the required fields elsewhere, so the Item can carry a null
    // collection.
    return TodayQuery.Item(
      todayItemCollection = todayItemCollection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: TodayQuery.Item) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: TodayQuery.Item) {
    writer.name("todayItemCollection")
    // The field name is written even when todayItemCollection is null.
    com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(ItemsListAdapter3)).b(writer, customScalarAdapters, value.todayItemCollection)
  }
}
