/*
 * Maps the items list of an occurrences collection to and from JSON. Each element goes to
 * TypenameRefAdapter2, wrapped as a buffered object inside a list adapter, and reading and writing
 * use the same wrapping so the element format stays symmetric.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ExperiencesCollectionAdapter :
    Adapter<EventArticleSummaryFragment.OccurrencesCollection> {
  private val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventArticleSummaryFragment.OccurrencesCollection {
    var items: List<EventArticleSummaryFragment.Item>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element, which the rewind inside TypenameRefAdapter2.fromJson
        // needs to replay it.
        0 -> items = TypenameRefAdapter2.obj(
            true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // items!! throws NullPointerException when the response has no items field, so the list is
    // required even though it may be empty.
    return EventArticleSummaryFragment.OccurrencesCollection(
          items = items!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EventArticleSummaryFragment.OccurrencesCollection) {
    writer.name("items")
    TypenameRefAdapter2.obj(
        true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
