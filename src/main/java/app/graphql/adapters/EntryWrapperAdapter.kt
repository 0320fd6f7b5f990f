/*
 * Converts the OnCFEntryTodayItem fragment, which has a single required entry field, to and from
 * JSON, and passes the nested entry object to TodayItemAdapter.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object EntryWrapperAdapter : Adapter<TodayQuery.OnCFEntryTodayItem> {
  private val RESPONSE_NAMES: List<String> = listOf("entry")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TodayQuery.OnCFEntryTodayItem {
    var entry: TodayQuery.Entry? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested entry object, which lets the wrapped adapter rewind within
        // it. A missing entry makes entry!! below throw a NullPointerException.
        0 -> entry = TodayItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TodayQuery.OnCFEntryTodayItem(
      entry = entry!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TodayQuery.OnCFEntryTodayItem
  ) {
    writer.name("entry")
    TodayItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.entry)
  }
}
