/*
 * Parses and writes a polymorphic TodayQuery.Entry whose concrete GraphQL type is named by
 * __typename. fromJson first scans for __typename. Then, for each of five type conditions the
 * typename satisfies, it rewinds the reader and lets that condition's adapter parse the same
 * object, leaving the other onX fields null. writeData emits __typename and then hands each
 * non-null condition value to its adapter. Parsing therefore needs a reader that supports rewind.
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

object TodayItemAdapter : Adapter<TodayQuery.Entry> {
  /**
   * Only __typename is matched in the first pass. Any other name ends the scan through break, and
   * the remaining fields are left to the per-type adapters after a rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.Entry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no typename, none of the type conditions can be evaluated, so a missing __typename
    // throws instead of producing an empty entry.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each matching type condition rewinds the reader and parses the same object again
    var onCFEvent: TodayQuery.OnCFEvent? = null
    // evaluate tests the typename against the named possible type, given the operation variables
    // from adapterContext. For example, the typename CFNews fails this check and passes only the
    // CFNews check below, so onCFEvent stays null.
    if (possibleTypes("CFEvent").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding returns the reader to the start of the current object, because the first pass
      // may have stopped part way through it.
      reader.rewind()
      onCFEvent = TypenameOtherAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFNews: TodayQuery.OnCFNews? = null
    if (possibleTypes("CFNews").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFNews = OnCFNewsAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFOffer: TodayQuery.OnCFOffer? = null
    if (possibleTypes("CFOffer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFOffer = OnCFOfferAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFStore: TodayQuery.OnCFStore? = null
    if (possibleTypes("CFStore").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFStore = OnCFStoreAdapter.fromJson(reader, customScalarAdapters)
    }

    var onSGGenericTodayItemEntry: TodayQuery.OnSGGenericTodayItemEntry? = null
    if (possibleTypes("SGGenericTodayItemEntry").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onSGGenericTodayItemEntry = OnSGGenericTodayItemEntryAdapter.fromJson(reader, customScalarAdapters)
    }
    // A typename that matches none of the five conditions still yields an Entry in which only
    // __typename is set.
    return TodayQuery.Entry(
      __typename = typename,
      onCFEvent = onCFEvent,
      onCFNews = onCFNews,
      onCFOffer = onCFOffer,
      onCFStore = onCFStore,
      onSGGenericTodayItemEntry = onSGGenericTodayItemEntry
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.Entry) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.Entry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Conditions are written in the same order they are read, and a null condition writes nothing
    // for its type.
    if (value.onCFEvent != null) {
      TypenameOtherAdapter.toJson(writer, customScalarAdapters, value.onCFEvent)
    }
    if (value.onCFNews != null) {
      OnCFNewsAdapter.writeValue(writer, customScalarAdapters, value.onCFNews)
    }
    if (value.onCFOffer != null) {
      OnCFOfferAdapter.write(writer, customScalarAdapters, value.onCFOffer)
    }
    if (value.onCFStore != null) {
      OnCFStoreAdapter.write(writer, customScalarAdapters, value.onCFStore)
    }
    if (value.onSGGenericTodayItemEntry != null) {
      OnSGGenericTodayItemEntryAdapter.toJson(writer, customScalarAdapters, value.onSGGenericTodayItemEntry)
    }
  }
}
