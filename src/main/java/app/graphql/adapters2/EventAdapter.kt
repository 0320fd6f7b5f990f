/*
 * Converts an impression event object between JSON and ImpressionEvent, reading and writing
 * eventName and eventUrl as nullable strings. fromJson collects whichever keys the reader selects
 * into local variables and builds the event once the loop ends. toJson writes both keys in a fixed
 * order and emits JSON null for a missing value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Both fields are optional. An object with neither key still yields an ImpressionEvent holding
 * two nulls instead of failing.
 */
public object EventAdapter : Adapter<GenericTodayItemEntryArticleSummaryFragment.ImpressionEvent> {
  /**
   * The key order fixes the indices selectName returns: index 0 fills eventName and index 1 fills
   * eventUrl. Reordering this list without changing the when branches would swap the two fields.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "eventName",
    "eventUrl",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenericTodayItemEntryArticleSummaryFragment.ImpressionEvent {
    var eventName: String? = null
    var eventUrl: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> eventName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GenericTodayItemEntryArticleSummaryFragment.ImpressionEvent(eventName = eventName,
        eventUrl = eventUrl)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment.ImpressionEvent,
  ) {
    writer.name("eventName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventName)

    writer.name("eventUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventUrl)
  }
}
