package app.graphql.adapters

import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

/**
 * Top-level data of the gift card query, where digitalGiftCards is required.
 */
object DigitalGiftCardsAdapter : b_2<DigitalGiftCardsQuery.Data2> {
  private val RESPONSE_NAMES: List<String> = listOf("digitalGiftCards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): DigitalGiftCardsQuery.Data2 {
    var digitalGiftCards: DigitalGiftCardsQuery.DigitalGiftCards? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> digitalGiftCards = com.apollographql.apollo3.api.d_2.d(GiftCardsSummaryAdapter).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent digitalGiftCards throws a NullPointerException here, so this data object never
    // exists without it.
    return DigitalGiftCardsQuery.Data2(
      digitalGiftCards = digitalGiftCards!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: DigitalGiftCardsQuery.Data2) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: DigitalGiftCardsQuery.Data2) {
    writer.name("digitalGiftCards")
    // Mirrors fromJson, with the same field name and the same GiftCardsSummaryAdapter wrapping.
    com.apollographql.apollo3.api.d_2.d(GiftCardsSummaryAdapter).b(writer, customScalarAdapters, value.digitalGiftCards)
  }
}
