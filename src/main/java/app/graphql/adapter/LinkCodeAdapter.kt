/*
 * Writes an ActivateDigitalGiftCardInput as a single required linkCode string field inside an
 * object the caller opens and closes.
 */
package app.graphql.adapter

import app.graphql.types.ActivateDigitalGiftCardInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LinkCodeAdapter : Adapter<ActivateDigitalGiftCardInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivateDigitalGiftCardInput,
  ) {
    writer.name("linkCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.linkCode)
  }

  /**
   * Always throws; this input type is only ever serialized.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivateDigitalGiftCardInput =
      throw IllegalStateException("Input type used in output position")
}
