/*
 * Serializes the gift card PIN input's two optional strings as key/value pairs inside an object
 * that the caller opens and closes.
 */
package app.graphql.inputs

import app.graphql.types.GenerateDigitalGiftCardPINInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the present fields of [GenerateDigitalGiftCardPINInput]; absent ones are left out.
 */
object GenerateDigitalGiftCardPINInputAdapter : Adapter<GenerateDigitalGiftCardPINInput> {
  /**
   * Always throws, because this input type is only ever written into a request and never read
   * back.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateDigitalGiftCardPINInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateDigitalGiftCardPINInput) {
    // Absent leaves the key out, while Present(null) writes an explicit null. For example,
    // referenceNumber = Present(null) and giftCardNumber = Absent give {"referenceNumber": null}.
    if (value.referenceNumber is Optional.Present) {
      writer.name("referenceNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber.value)
    }
    // Each field is checked on its own, so both keys, one key or neither may be written.
    if (value.giftCardNumber is Optional.Present) {
      writer.name("giftCardNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.giftCardNumber.value)
    }
  }
}
