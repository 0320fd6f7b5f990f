/*
 * Decodes the lead entry of the today query, whose concrete type is known only from __typename.
 * fromJson first scans the object for __typename. Then, for each candidate type, it asks
 * possibleTypes whether that name matches; if it does, it rewinds the reader and hands the whole
 * object to that type's fragment adapter. toJson writes __typename and then lets each present
 * fragment adapter write its fields into the same object.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ContentItemUnionAdapter : Adapter<TodayQuery.LeadEntry> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TodayQuery.LeadEntry {
    // Only __typename is selected here, and the scan stops at the first selectName result that is
    // not 0.
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No fragment can be chosen without a typename, so a missing __typename fails with an
    // IllegalStateException that carries this message.
    check(typename != null) {
      "__typename was not found"
    }

    // Each matching fragment reads the object again from its start
    var onCFEvent: TodayQuery.OnCFEvent1? = null
    // Each possibleTypes set holds a single name. A typename of "CFNews" fills only onCFNews and
    // leaves the other three null. An unknown typename leaves all four null and still returns a
    // LeadEntry.
    if (possibleTypes("CFEvent").evaluate(customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFEvent = TypenameFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFNews: TodayQuery.OnCFNews1? = null
    if (possibleTypes("CFNews").evaluate(customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFNews = OnCFNews1Adapter.fromJson(reader, customScalarAdapters)
    }

    var onCFOffer: TodayQuery.OnCFOffer1? = null
    if (possibleTypes("CFOffer").evaluate(customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFOffer = OnCFOffer1Adapter.fromJson(reader, customScalarAdapters)
    }

    var onSGGenericTodayItemEntry: TodayQuery.OnSGGenericTodayItemEntry1? = null
    if (possibleTypes("SGGenericTodayItemEntry").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onSGGenericTodayItemEntry =
          OnSGGenericTodayItemEntry1Adapter.fromJson(reader, customScalarAdapters)
    }

    return TodayQuery.LeadEntry(
      __typename = typename,
      onCFEvent = onCFEvent,
      onCFNews = onCFNews,
      onCFOffer = onCFOffer,
      onSGGenericTodayItemEntry = onSGGenericTodayItemEntry,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TodayQuery.LeadEntry
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)


    // No writer.name call comes before the fragment calls, so each fragment adapter writes its own
    // fields right after __typename in the same JSON object.
    if (value.onCFEvent != null)   {
      TypenameFragmentAdapter.toJson(writer, customScalarAdapters, value.onCFEvent)
    }

    if (value.onCFNews != null)   {
      OnCFNews1Adapter.toJson(writer, customScalarAdapters, value.onCFNews)
    }

    if (value.onCFOffer != null)   {
      OnCFOffer1Adapter.toJson(writer, customScalarAdapters, value.onCFOffer)
    }

    if (value.onSGGenericTodayItemEntry != null)   {
      OnSGGenericTodayItemEntry1Adapter.toJson(writer, customScalarAdapters,
          value.onSGGenericTodayItemEntry)
    }
  }
}
