/*
 * Writes the input variable of DeleteLicencePlateMutation as a nested JSON object produced by
 * VehicleRegistrationAdapter. Parsing is refused with IllegalStateException, because this type is
 * only ever sent and never received.
 */
package app.graphql.adapters

import app.graphql.adapter.VehicleRegistrationAdapter
import app.graphql2.DeleteLicencePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteLicencePlateVariablesAdapter : Adapter<DeleteLicencePlateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLicencePlateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLicencePlateMutation) {
    // obj() wraps VehicleRegistrationAdapter's fields in braces, so they form one nested object
    // under the input key.
    writer.name("input")
    VehicleRegistrationAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
