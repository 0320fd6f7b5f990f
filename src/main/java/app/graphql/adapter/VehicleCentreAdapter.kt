/*
 * Writes an AddPlateInput's plate, registering region and current centre id as required string
 * fields of the caller's JSON object. Every field is always written, with none skipped.
 */
package app.graphql.adapter

import app.graphql.types.AddPlateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VehicleCentreAdapter : Adapter<AddPlateInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddPlateInput,
  ) {
    writer.name("plate")
    StringAdapter.toJson(writer, customScalarAdapters, value.plate)
    writer.name("registeredIn")
    StringAdapter.toJson(writer, customScalarAdapters, value.registeredIn)
    writer.name("currentCentreId")
    StringAdapter.toJson(writer, customScalarAdapters, value.currentCentreId)
  }

  /**
   * Always throws; this input is only sent, never parsed.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPlateInput =
      throw IllegalStateException("Input type used in output position")
}
