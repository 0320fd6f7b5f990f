/*
 * Serializes the input variable of CreateSharePlateMutation as a JSON object built by
 * PlateEmailAdapter. The type is write-only, so fromJson always throws IllegalStateException.
 */
package app.graphql.adapters

import app.graphql.adapter.PlateEmailAdapter
import app.graphql2.CreateSharePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateSharePlateVariablesAdapter : Adapter<CreateSharePlateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSharePlateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSharePlateMutation) {
    // obj() adds the braces around whatever fields PlateEmailAdapter writes for value.input.
    writer.name("input")
    PlateEmailAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
