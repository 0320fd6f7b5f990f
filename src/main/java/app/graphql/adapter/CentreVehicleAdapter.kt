/*
 * Writes a ValetPickupInput's centre id and plate as two required string fields of a GraphQL
 * request object opened by the caller. Both fields are written every time.
 */
package app.graphql.adapter

import app.graphql.types.ValetPickupInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CentreVehicleAdapter : Adapter<ValetPickupInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ValetPickupInput,
  ) {
    writer.name("centreId")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreId)
    writer.name("plate")
    StringAdapter.toJson(writer, customScalarAdapters, value.plate)
  }

  /**
   * Always throws, because an input type is never read back from a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValetPickupInput =
      throw IllegalStateException("Input type used in output position")
}
