/*
 * Writes a SharePlateInput as three required string fields, plate, registeredIn and email, into
 * the request object the caller has opened. None of the fields is optional, so all three are
 * always emitted.
 */
package app.graphql.adapter

import app.graphql.types.SharePlateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PlateEmailAdapter : Adapter<SharePlateInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharePlateInput,
  ) {
    writer.name("plate")
    StringAdapter.toJson(writer, customScalarAdapters, value.plate)
    writer.name("registeredIn")
    StringAdapter.toJson(writer, customScalarAdapters, value.registeredIn)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
  }

  /**
   * Always throws, so the adapter only works in the serializing direction.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharePlateInput =
      throw IllegalStateException("Input type used in output position")
}
