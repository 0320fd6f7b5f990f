/*
 * Reads and writes the top-level data of CreateSharePlateMutation, handing its sharePlate object
 * to ShareResultAdapter.
 */
package app.graphql.adapters

import app.graphql2.CreateSharePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SharePlateAdapter : Adapter<CreateSharePlateMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateSharePlateMutation.Data {
    var sharePlate: CreateSharePlateMutation.SharePlate? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj consumes the braces around the object, leaving ShareResultAdapter to read the fields
        // inside.
        0 -> sharePlate = ShareResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // sharePlate is required: a response without it makes !! throw NullPointerException, unlike
    // the nullable top-level fields of the other query data adapters.
    return CreateSharePlateMutation.Data(sharePlate = sharePlate!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateSharePlateMutation.Data) {
    writer.name("sharePlate")
    ShareResultAdapter.obj().toJson(writer, customScalarAdapters, value.sharePlate)
  }

  private val RESPONSE_NAMES: List<String> = listOf("sharePlate")
}
