/*
 * Reads and writes an entry from the occurrences list. The entry's __typename is stored alongside
 * a fragment parsed from the same JSON object. fromJson reads __typename, then rewinds and lets
 * DateRangeAdapter parse the whole object again. That rewind depends on the buffered obj(true)
 * wrapper that ItemsListAdapter4 places around each element.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntryAdapter : Adapter<EventArticleDetailFragment.Item> {
  private val responseNames = listOf(
    "__typename"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): EventArticleDetailFragment.Item {
    var typename: String? = null
    while (true) {
      // This loop reads only __typename. Every other field is left for DateRangeAdapter, which
      // sees them after the rewind.
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment
    reader.rewind()
    // DateRangeAdapter reads from the start of the object, so it may see __typename again along
    // with its own fields.
    val occurrencesFragment = DateRangeAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the !! throw, even after the fragment has parsed successfully.
    return EventArticleDetailFragment.Item(
      typename = typename!!,
      occurrencesFragment = occurrencesFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventArticleDetailFragment.Item
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // DateRangeAdapter writes its fields into the same open object, directly after __typename.
    // There is no separate nested object for the fragment.
    DateRangeAdapter.toJson(writer, customScalarAdapters, value.occurrencesFragment)
  }
}
