/*
 * Writes the variables of GenerateDigitalGiftCardPINMutation for a request, delegating the
 * mutation's input to GenerateDigitalGiftCardPINInputAdapter. GenerateDigitalGiftCardPinAdapter
 * handles the response side of the same mutation.
 */
package app.graphql.adapters

import app.graphql.inputs.GenerateDigitalGiftCardPINInputAdapter
import app.graphql2.GenerateDigitalGiftCardPINMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GenerateDigitalGiftCardPINVariablesAdapter : Adapter<GenerateDigitalGiftCardPINMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateDigitalGiftCardPINMutation {
    // Variables never arrive in a response, so parsing them throws instead of returning a partial
    // mutation.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateDigitalGiftCardPINMutation
  ) {
    // The single "input" variable is written as an object through GenerateDigitalGiftCardPINInputAdapter.
    writer.name("input")
    // obj() opens and closes the JSON object around whatever the input adapter writes.
    GenerateDigitalGiftCardPINInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
