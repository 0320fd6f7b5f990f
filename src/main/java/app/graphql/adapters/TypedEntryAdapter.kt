package app.graphql.adapters

import app.graphql.adapters2.GiftCardFragmentAdapter
import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

object TypedEntryAdapter : b_2<DigitalGiftCardsQuery.DigitalGiftCard> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename, then parses the same object again as a gift card fragment. The fragment is
   * always parsed, with no type check.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): DigitalGiftCardsQuery.DigitalGiftCard {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment is parsed from the same object
    reader.B()
    val giftCardFragment = GiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. If it is absent, a NullPointerException is thrown, but only after
    // the fragment has been parsed.
    return DigitalGiftCardsQuery.DigitalGiftCard(
      typename = typename!!,
      giftCardFragment = giftCardFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: DigitalGiftCardsQuery.DigitalGiftCard) {
    writeData(writer, customScalarAdapters, value)
  }

  /**
   * No name is written before the fragment, so its output directly follows __typename.
   */
  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: DigitalGiftCardsQuery.DigitalGiftCard) {
    writer.name("__typename")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.typename)
    GiftCardFragmentAdapter.write(writer, customScalarAdapters, value.giftCardFragment)
  }
}
