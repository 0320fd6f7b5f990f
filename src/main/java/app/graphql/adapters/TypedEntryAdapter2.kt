/*
 * Builds a DigitalGiftCardsQuery.TotalBalance from one element of the totalBalance list. It takes
 * __typename from the object and then lets CurrencyAmountAdapter read the same object into
 * moneyFragment. toJson writes __typename followed by the fragment's fields into one object.
 */
package app.graphql.adapters

import app.graphql.adapters2.CurrencyAmountAdapter
import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedEntryAdapter2 : Adapter<DigitalGiftCardsQuery.TotalBalance> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DigitalGiftCardsQuery.TotalBalance {
    // selectName stops at the first result other than 0. A missing __typename makes typename!!
    // throw a NullPointerException, but only after the fragment has already been read.
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val moneyFragment = CurrencyAmountAdapter.fromJson(reader, customScalarAdapters)

    return DigitalGiftCardsQuery.TotalBalance(
      __typename = typename!!,
      moneyFragment = moneyFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DigitalGiftCardsQuery.TotalBalance
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before the fragment, so its fields follow __typename directly in the same
    // object.
    val moneyFragment = value.moneyFragment
    CurrencyAmountAdapter.toJson(writer, customScalarAdapters, moneyFragment)
  }
}
