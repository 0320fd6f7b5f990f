/*
 * Serializes the variables of the add-license-plate mutation: toJson writes a single "input" key
 * whose object body comes from VehicleCentreAdapter wrapped by obj(), and reading is refused
 * because these variables only travel outward.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.VehicleCentreAdapter
import app.graphql2.AddLicensePlateMutation

object AddLicensePlateVariablesAdapter : Adapter<AddLicensePlateMutation> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AddLicensePlateMutation {
    // Variables are never parsed back from a response, so any attempt to read them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddLicensePlateMutation,
  ) {
    writer.name("input")
    VehicleCentreAdapter.obj()
      .toJson(writer, customScalarAdapters, value.input)
  }
}
