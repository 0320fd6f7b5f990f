/*
 * Maps the digital gift cards summary to DigitalGiftCardsQuery.DigitalGiftCards, which holds two
 * lists of objects and two integer counts. fromJson fills the four locals by selectName index and
 * requires all of them, and toJson writes them back in the same order. Each list element goes
 * through a buffered obj(true) wrapper, so an element adapter such as TypedEntryAdapter2 can
 * rewind within one element.
 */
package app.graphql.adapters

import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object GiftCardsSummaryAdapter : Adapter<DigitalGiftCardsQuery.DigitalGiftCards> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "digitalGiftCards",
      "totalBalance",
      "totalActiveCards",
      "totalHiddenCards",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DigitalGiftCardsQuery.DigitalGiftCards {
    var digitalGiftCards: List<DigitalGiftCardsQuery.DigitalGiftCard>? = null
    var totalBalance: List<DigitalGiftCardsQuery.TotalBalance>? = null
    var totalActiveCards: Int? = null
    var totalHiddenCards: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array into a List with one element per entry. An empty array gives
        // an empty list, which is not the same as the field being absent.
        0 -> digitalGiftCards = TypedEntryAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        1 -> totalBalance = TypedEntryAdapter2.obj(true).list().fromJson(reader,
            customScalarAdapters)
        2 -> totalActiveCards = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> totalHiddenCards = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required. If any one of them is missing, even when the others are
    // present, its !! throws a NullPointerException, and this happens for the counts as well as
    // for the lists.
    return DigitalGiftCardsQuery.DigitalGiftCards(
      digitalGiftCards = digitalGiftCards!!,
      totalBalance = totalBalance!!,
      totalActiveCards = totalActiveCards!!,
      totalHiddenCards = totalHiddenCards!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DigitalGiftCardsQuery.DigitalGiftCards
  ) {
    writer.name("digitalGiftCards")
    TypedEntryAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.digitalGiftCards)
    writer.name("totalBalance")
    TypedEntryAdapter2.obj(true).list().toJson(writer,
        customScalarAdapters, value.totalBalance)
    writer.name("totalActiveCards")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalActiveCards)
    writer.name("totalHiddenCards")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalHiddenCards)
  }
}
