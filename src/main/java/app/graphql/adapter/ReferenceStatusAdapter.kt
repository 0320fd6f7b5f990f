/*
 * Serializes UpdateDigitalGiftCardDisplayStatusInput as a required referenceNumber string plus a
 * displayStatus field. The caller opens and closes the surrounding JSON object.
 */
package app.graphql.adapter

import app.graphql.types.UpdateDigitalGiftCardDisplayStatusInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ReferenceStatusAdapter : Adapter<UpdateDigitalGiftCardDisplayStatusInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateDigitalGiftCardDisplayStatusInput,
  ) {
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("displayStatus")
    // The display status is written through its own adapter rather than as a plain string.
    DigitalGiftCardDisplayStatusAdapter.toJson(writer, customScalarAdapters, value.displayStatus)
  }

  /**
   * Always throws, because input types are never deserialized.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDigitalGiftCardDisplayStatusInput
      = throw IllegalStateException("Input type used in output position")
}
