/*
 * Writes a RemovePlateInput as two required string fields, plate and registeredIn, into an object
 * the caller opens.
 */
package app.graphql.adapter

import app.graphql.types.RemovePlateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VehicleRegistrationAdapter : Adapter<RemovePlateInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemovePlateInput,
  ) {
    writer.name("plate")
    StringAdapter.toJson(writer, customScalarAdapters, value.plate)
    writer.name("registeredIn")
    StringAdapter.toJson(writer, customScalarAdapters, value.registeredIn)
  }

  /**
   * Always throws, since this adapter handles only the input (write) direction.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovePlateInput =
      throw IllegalStateException("Input type used in output position")
}
