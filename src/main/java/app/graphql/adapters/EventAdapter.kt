/*
 * Maps one item of the event detail query: two optional strings plus an optional event object.
 * TypenameFragmentAdapter2 parses the event, wrapped in a buffered obj(true) so that adapter can
 * rewind over the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.EventDetailQuery

object EventAdapter : Adapter<EventDetailQuery.Item> {
  private val RESPONSE_NAMES = listOf("title", "timeZone", "event")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventDetailQuery.Item {
    var title: String? = null
    var timeZone: String? = null
    var event: EventDetailQuery.Event? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> timeZone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the event object before TypenameFragmentAdapter2 runs, and that
        // adapter's reader.rewind() depends on this buffering.
        2 -> event = TypenameFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are optional, so {} yields an Item with title, timeZone and event all null.
    return EventDetailQuery.Item(title = title,timeZone = timeZone, event = event)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventDetailQuery.Item) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.title)
    writer.name("timeZone")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.timeZone)
    writer.name("event")
    // The writer keeps the same order (title, timeZone, event) and writes null for each missing
    // value.
    TypenameFragmentAdapter2.obj(true).nullable()
      .toJson(writer, customScalarAdapters,value.event)
  }
}
