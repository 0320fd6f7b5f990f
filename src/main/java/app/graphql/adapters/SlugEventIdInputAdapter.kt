/*
 * Writes the two string variables of the event detail query, slug and eventId, as plain name/value
 * pairs, and refuses to read them.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.EventDetailQuery

object SlugEventIdInputAdapter : Adapter<EventDetailQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): EventDetailQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventDetailQuery,
  ) {
    writer.name("slug")
    // StringAdapter takes a non-null String, so both variables are required; they are written in
    // the order slug, then eventId.
    StringAdapter.toJson(writer, customScalarAdapters,value.slug)
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters,value.eventId)
  }
}
