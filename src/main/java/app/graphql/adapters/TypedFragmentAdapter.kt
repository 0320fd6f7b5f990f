/*
 * Reads and writes the generateDigitalGiftCardPIN object of GenerateDigitalGiftCardPINMutation,
 * which carries __typename plus the fields of a fragment. fromJson makes two passes over the same
 * object. The first pass picks out __typename; the second, after reader.rewind(), lets
 * NewPinAdapter read the fragment from the full object. The rewind works because
 * GenerateDigitalGiftCardPinAdapter wraps this adapter in obj(true), which buffers the object.
 */
package app.graphql.adapters

import app.graphql2.GenerateDigitalGiftCardPINMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.NewPinAdapter

object TypedFragmentAdapter : Adapter<GenerateDigitalGiftCardPINMutation.GenerateDigitalGiftCardPIN>
    {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateDigitalGiftCardPINMutation.GenerateDigitalGiftCardPIN {
    var _typename: String? = null
    while(true) {
      // Only __typename is collected in this pass; the rest of the object is left to NewPinAdapter
      // after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read again from the start of the same object
    reader.rewind()
    val giftCardPinFragment = NewPinAdapter.fromJson(reader, customScalarAdapters)
    return GenerateDigitalGiftCardPINMutation.GenerateDigitalGiftCardPIN(
      typename = _typename!!,
      giftCardPinFragment = giftCardPinFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateDigitalGiftCardPINMutation.GenerateDigitalGiftCardPIN
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // NewPinAdapter writes its fields straight into this object, after __typename and without a
    // name of its own, mirroring how it read them.
    NewPinAdapter.toJson(writer, customScalarAdapters, value.giftCardPinFragment)
  }
}
