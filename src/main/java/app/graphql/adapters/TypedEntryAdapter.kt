package app.graphql.adapters

import app.graphql.adapters2.GiftCardFragmentAdapter
import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedEntryAdapter : Adapter<DigitalGiftCardsQuery.DigitalGiftCard> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename, then parses the same object again as a gift card fragment. The fragment is
   * always parsed, with no type check.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardsQuery.DigitalGiftCard {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment is parsed from the same object
    reader.rewind()
    val giftCardFragment = GiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. If it is absent, a NullPointerException is thrown, but only after
    // the fragment has been parsed.
    return DigitalGiftCardsQuery.DigitalGiftCard(
      typename = typename!!,
      giftCardFragment = giftCardFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalGiftCardsQuery.DigitalGiftCard) {
    writeData(writer, customScalarAdapters, value)
  }

  /**
   * No name is written before the fragment, so its output directly follows __typename.
   */
  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalGiftCardsQuery.DigitalGiftCard) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    GiftCardFragmentAdapter.write(writer, customScalarAdapters, value.giftCardFragment)
  }
}
