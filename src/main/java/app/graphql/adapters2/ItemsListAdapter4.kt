/*
 * Reads and writes the occurrences collection, an object whose single required key, items, is a
 * list that may contain null entries. Each non-null entry is parsed by TypedEntryAdapter inside a
 * buffered object wrapper, so the reader it gets can be rewound. toJson uses the same adapter
 * chain, so the written shape mirrors the one that was read.
 */
package app.graphql.adapters2

import app.graphql.adapters2.EventArticleDetailFragment.Item
import app.graphql.adapters2.EventArticleDetailFragment.OccurrencesCollection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsListAdapter4 : Adapter<OccurrencesCollection> {
  private val responseNames = listOf(
    "items"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): OccurrencesCollection {
    var items: List<Item?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The chain reads from the inside out: obj(true) buffers each element object, nullable()
        // allows an element to be JSON null, and list() reads the array. For example, [{…}, null]
        // becomes a two-element list whose second entry is null.
        0 -> items = TypedEntryAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing items key leaves the variable null, and the !! throws. Only the elements of the
    // list may be null, not the list itself.
    return OccurrencesCollection(
      items = items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OccurrencesCollection
  ) {
    writer.name("items")
    // The same adapter chain is used here as in fromJson, so a value read from JSON is written
    // back with the same structure.
    TypedEntryAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
