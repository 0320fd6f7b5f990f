/*
 * Decodes a polymorphic TodayQuery.EntryWithoutStore by reading __typename first. It then re-reads
 * the same JSON object once for each fragment whose type condition matches. Each match rewinds the
 * reader and hands the whole object to that fragment's adapter. Writing mirrors this: __typename
 * is written first, then each non-null fragment writes its fields into the same object. For
 * example, "__typename": "CFNews" fills onCFNews and leaves the other three fragments null.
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

object ContentItemAdapter : Adapter<TodayQuery.EntryWithoutStore> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.EntryWithoutStore {
    var _typename: String? = null

    // On this first pass only __typename is collected; the loop exits on the first selectName
    // result other than 0.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = _typename

    // Without __typename no fragment can be chosen, so check throws IllegalStateException with
    // this message.
    check(__typename != null) {
      "__typename was not found"
    }

    var _onCFEvent: TodayQuery.OnCFEvent2? = null
    // evaluate tests the type condition against __typename. Each of the four checks names a
    // different single type, so one typename enables at most one fragment.
    if (
      possibleTypes("CFEvent").evaluate(
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )
    ) {
      // The rewind must come before the fragment adapter runs, because the first pass has already
      // moved the reader past the fields that fragment needs.
      reader.rewind()
      _onCFEvent = TypenameWrapperAdapter.fromJson(reader, customScalarAdapters)

    }

    var _onCFNews: TodayQuery.OnCFNews2? = null
    if (
      possibleTypes("CFNews").evaluate(
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )
    ) {
      reader.rewind()
      _onCFNews = OnCFNews2Adapter.fromJson(reader, customScalarAdapters)

    }

    var _onCFOffer: TodayQuery.OnCFOffer2? = null
    if (
      possibleTypes("CFOffer").evaluate(
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )
    ) {
      reader.rewind()
      _onCFOffer = OnCFOffer2Adapter.fromJson(reader, customScalarAdapters)

    }

    var _onSGGenericTodayItemEntry: TodayQuery.OnSGGenericTodayItemEntry2? = null
    if (
      possibleTypes("SGGenericTodayItemEntry").evaluate(
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )
    ) {
      reader.rewind()
      _onSGGenericTodayItemEntry = OnSGGenericTodayItemEntry2Adapter.fromJson(reader, customScalarAdapters)

    }

    return TodayQuery.EntryWithoutStore(
      typename = __typename,
      onCFEvent = _onCFEvent,
      onCFNews = _onCFNews,
      onCFOffer = _onCFOffer,
      onSGGenericTodayItemEntry = _onSGGenericTodayItemEntry
    )
  }

  /**
   * There is no beginObject here: the fragment adapters write their field names directly, so the
   * caller must supply the braces around the whole entry.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.EntryWithoutStore) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.onCFEvent != null) {
      TypenameWrapperAdapter.toJson(writer, customScalarAdapters, value.onCFEvent)
    }
    if (value.onCFNews != null) {
      OnCFNews2Adapter.toJson(writer, customScalarAdapters, value.onCFNews)
    }
    if (value.onCFOffer != null) {
      OnCFOffer2Adapter.toJson(writer, customScalarAdapters, value.onCFOffer)
    }
    if (value.onSGGenericTodayItemEntry != null) {
      OnSGGenericTodayItemEntry2Adapter.toJson(writer, customScalarAdapters, value.onSGGenericTodayItemEntry)
    }
  }
}
