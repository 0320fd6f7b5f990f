/*
 * Parses an event object in two passes: it first reads __typename, then rewinds so
 * EventArticleDetailFragmentAdapter can read the same fields for the fragment. Writing emits
 * __typename followed by the fragment's fields in the same object. EventAdapter calls it through
 * obj(true), whose buffering the rewind needs.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.EventArticleDetailFragmentAdapter
import app.graphql2.EventDetailQuery

object TypenameFragmentAdapter2 : Adapter<EventDetailQuery.Event> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): EventDetailQuery.Event {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Fields other than __typename are skipped here and left for the fragment pass after the
        // rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val eventArticleDetailFragment = EventArticleDetailFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so an object without it throws NullPointerException here, after the
    // fragment has already been read.
    val typename = __typename!!
    return EventDetailQuery.Event(typename = typename, eventArticleDetailFragment = eventArticleDetailFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventDetailQuery.Event,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters,value.typename)
    EventArticleDetailFragmentAdapter.toJson(writer, customScalarAdapters,value.eventArticleDetailFragment)
  }
}
