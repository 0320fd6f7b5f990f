package app.graphql.adapters

import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Top-level data of the gift card query, where digitalGiftCards is required.
 */
object DigitalGiftCardsAdapter : Adapter<DigitalGiftCardsQuery.Data2> {
  private val RESPONSE_NAMES: List<String> = listOf("digitalGiftCards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardsQuery.Data2 {
    var digitalGiftCards: DigitalGiftCardsQuery.DigitalGiftCards? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> digitalGiftCards = GiftCardsSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent digitalGiftCards throws a NullPointerException here, so this data object never
    // exists without it.
    return DigitalGiftCardsQuery.Data2(
      digitalGiftCards = digitalGiftCards!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalGiftCardsQuery.Data2) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalGiftCardsQuery.Data2) {
    writer.name("digitalGiftCards")
    // Mirrors fromJson, with the same field name and the same GiftCardsSummaryAdapter wrapping.
    GiftCardsSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.digitalGiftCards)
  }
}
