/*
 * Decodes a gift card transaction in two passes over one JSON object: first only __typename, then,
 * after a rewind, the full object through GiftCardTransactionFragmentAdapter. Rewinding needs a
 * buffered reader, which GiftCardFragmentAdapter provides by wrapping this adapter with obj(true).
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TransactionAdapter : Adapter<GiftCardFragment.Transaction> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftCardFragment.Transaction {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val giftCardTransactionFragment = GiftCardTransactionFragmentAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the !! throw NullPointerException.
    return GiftCardFragment.Transaction(
      __typename = typename!!,
      giftCardTransactionFragment = giftCardTransactionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiftCardFragment.Transaction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written with no name of their own, so they sit beside __typename
    // in the same object.
    GiftCardTransactionFragmentAdapter.toJson(writer, customScalarAdapters, value.giftCardTransactionFragment)
  }
}
