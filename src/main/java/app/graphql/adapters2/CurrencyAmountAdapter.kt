/*
 * Reads and writes a money value as a JSON object with a currency code and a decimal amount. Each
 * field goes to its own scalar adapter, and the two results are combined into a MoneyFragment.
 */
package app.graphql.adapters2

import app.graphql.adapter.CurrencyCodeAdapter
import apollo.scalars.BigDecimalAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal
import v2.type.CurrencyCode

object CurrencyAmountAdapter : Adapter<MoneyFragment> {
  /**
   * selectName returns positions in this list: 0 is currency and 1 is amount.
   */
  private val RESPONSE_NAMES = listOf("currency", "amount")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): MoneyFragment {
    var currency: CurrencyCode? = null
    var amount: BigDecimal? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currency = CurrencyCodeAdapter.fromJson(reader, customScalarAdapters)
        1 -> amount = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either key was missing, !! throws a NullPointerException
    // instead of returning a partial MoneyFragment.
    return MoneyFragment(currency = currency!!,amount = amount!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MoneyFragment,
  ) {
    // Only name and value pairs are written here; the caller opens and closes the surrounding
    // object.
    writer.name("currency")
    CurrencyCodeAdapter.toJson(writer,customScalarAdapters,value.currency)
    writer.name("amount")
    BigDecimalAdapter.toJson(writer,customScalarAdapters,value.amount)
  }
}
