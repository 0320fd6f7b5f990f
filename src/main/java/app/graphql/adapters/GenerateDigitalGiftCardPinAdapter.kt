/*
 * Parses and writes the data root of GenerateDigitalGiftCardPINMutation, which holds one required
 * field, generateDigitalGiftCardPIN. That field's object is handed to TypedFragmentAdapter through
 * obj(true). obj(true) buffers the object in memory, so TypedFragmentAdapter can rewind it and
 * read it twice.
 */
package app.graphql.adapters

import app.graphql2.GenerateDigitalGiftCardPINMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GenerateDigitalGiftCardPinAdapter : Adapter<GenerateDigitalGiftCardPINMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("generateDigitalGiftCardPIN")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateDigitalGiftCardPINMutation.Data {
    var _generateDigitalGiftCardPIN: GenerateDigitalGiftCardPINMutation.GenerateDigitalGiftCardPIN?
        = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering is required here because TypedFragmentAdapter calls reader.rewind() after its
        // first pass over the object.
        0 -> _generateDigitalGiftCardPIN =
            TypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without generateDigitalGiftCardPIN leaves the variable null, and the !! then
    // throws a NullPointerException.
    return GenerateDigitalGiftCardPINMutation.Data(
      generateDigitalGiftCardPIN = _generateDigitalGiftCardPIN!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateDigitalGiftCardPINMutation.Data
  ) {
    writer.name("generateDigitalGiftCardPIN")
    // Uses the same obj(true) wrapper as fromJson, so the written object matches the one that was
    // read.
    TypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.generateDigitalGiftCardPIN)
  }
}
