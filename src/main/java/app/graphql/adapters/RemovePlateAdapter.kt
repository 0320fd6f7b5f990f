/*
 * Maps the top-level data of DeleteLicencePlateMutation, whose one required removePlate object is
 * handed to MessageSuccessAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql2.DeleteLicencePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RemovePlateAdapter : Adapter<DeleteLicencePlateMutation.Data> {
  private val FIELD_NAMES = listOf(
    "removePlate"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLicencePlateMutation.Data {
    var _removePlate: DeleteLicencePlateMutation.RemovePlate? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // removePlate is not wrapped in nullable(), which matches the non-null property it fills.
        0 -> _removePlate = MessageSuccessAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If removePlate never appeared in the object, !! throws NullPointerException instead of
    // returning partial data.
    return DeleteLicencePlateMutation.Data(
      removePlate = _removePlate!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLicencePlateMutation.Data) {
    writer.name("removePlate")
    MessageSuccessAdapter.obj().toJson(writer, customScalarAdapters, value.removePlate)
  }
}
