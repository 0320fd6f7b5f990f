/*
 * Reads and writes the digitalGiftCard object of SingleDigitalGiftCardQuery by combining its
 * __typename with a gift card fragment that GiftCardFragmentAdapter parses from the same JSON
 * object. fromJson makes two passes over that object, and toJson writes the typename followed by
 * the fragment's fields into one object.
 */
package app.graphql.adapters

import app.graphql.adapters2.GiftCardFragmentAdapter
import app.graphql2.SingleDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QueryNodeAdapter : Adapter<SingleDigitalGiftCardQuery.DigitalGiftCard> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleDigitalGiftCardQuery.DigitalGiftCard {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Reads the same object again for the fragment's fields
    reader.rewind()
    val giftCardFragment = GiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing or null __typename makes !! throw NullPointerException.
    return SingleDigitalGiftCardQuery.DigitalGiftCard(giftCardFragment = giftCardFragment,
        __typename = typename!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleDigitalGiftCardQuery.DigitalGiftCard) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object as __typename, with no nested object
    // around them.
    GiftCardFragmentAdapter.toJson(writer, customScalarAdapters, value.giftCardFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
