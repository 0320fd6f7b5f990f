/*
 * Turns each item of an event occurrences collection into EventArticleSummaryFragment.Item. It
 * reads __typename, rewinds, and passes the whole object to DateRangeAdapter for the occurrences
 * fragment. ExperiencesCollectionAdapter wraps this adapter with obj(true), which buffers each
 * element so the rewind here can replay it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameRefAdapter2 : Adapter<EventArticleSummaryFragment.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleSummaryFragment.Item {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    // This runs only after the rewind, so DateRangeAdapter starts at the first field of the item
    // rather than at its end.
    val occurrencesFragment = DateRangeAdapter.fromJson(reader, customScalarAdapters)
    return EventArticleSummaryFragment.Item(
      __typename = typename!!,
      occurrencesFragment = occurrencesFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EventArticleSummaryFragment.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment's fields into the same object, right after __typename.
    DateRangeAdapter.toJson(writer, customScalarAdapters, value.occurrencesFragment)
  }
}
