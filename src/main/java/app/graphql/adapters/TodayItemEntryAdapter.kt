/*
 * Reads and writes TodayQuery.TodayItem, an item whose concrete type is given by __typename. A
 * first pass finds __typename. Then, for each of two type conditions the typename matches, the
 * reader is rewound and the whole object is parsed again by EntryWrapperAdapter or
 * LeadEntriesAdapter. Writing emits __typename first, then the fields of each non-null condition.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TodayItemEntryAdapter : Adapter<TodayQuery.TodayItem> {
  /**
   * Only __typename is looked for in the first pass, and reaching any other field stops the scan.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.TodayItem {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException, because neither type condition could be
    // decided without it.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each matching type condition rewinds the reader and parses the same object again
    var onCFEntryTodayItem: TodayQuery.OnCFEntryTodayItem? = null
    // With typename CFEntryTodayItem only this branch matches, and with CFFeaturedEntryTodayItem
    // only the next one does. Any other typename leaves both null.
    if (possibleTypes("CFEntryTodayItem").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFEntryTodayItem = EntryWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFFeaturedEntryTodayItem: TodayQuery.OnCFFeaturedEntryTodayItem? = null
    if (possibleTypes("CFFeaturedEntryTodayItem").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFFeaturedEntryTodayItem = LeadEntriesAdapter.fromJson(reader, customScalarAdapters)
    }
    return TodayQuery.TodayItem(
      typename = typename,
      onCFEntryTodayItem = onCFEntryTodayItem,
      onCFFeaturedEntryTodayItem = onCFFeaturedEntryTodayItem
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.TodayItem) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.TodayItem) {
    // The Kotlin property here is typename, but the JSON name written stays __typename.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.onCFEntryTodayItem != null) {
      EntryWrapperAdapter.toJson(writer, customScalarAdapters, value.onCFEntryTodayItem)
    }
    if (value.onCFFeaturedEntryTodayItem != null) {
      LeadEntriesAdapter.toJson(writer, customScalarAdapters, value.onCFFeaturedEntryTodayItem)
    }
  }
}
