/*
 * Reads and writes the top-level data of SingleDigitalGiftCardQuery, whose single optional
 * digitalGiftCard field is handled by QueryNodeAdapter.
 */
package app.graphql.adapters

import app.graphql2.SingleDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DigitalGiftCardAdapter : Adapter<SingleDigitalGiftCardQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleDigitalGiftCardQuery.Data {
    var digitalGiftCard: SingleDigitalGiftCardQuery.DigitalGiftCard? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object before QueryNodeAdapter sees it, which that adapter's
        // reader.rewind() call needs in order to read the same fields twice; a JSON null yields
        // null.
        0 -> digitalGiftCard = QueryNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, digitalGiftCard is null rather than an error.
    return SingleDigitalGiftCardQuery.Data(digitalGiftCard = digitalGiftCard)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleDigitalGiftCardQuery.Data) {
    writer.name("digitalGiftCard")
    QueryNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.digitalGiftCard)
  }

  private val RESPONSE_NAMES: List<String> = listOf("digitalGiftCard")
}
