/*
 * Reads and writes the removePlate result of DeleteLicencePlateMutation, which carries a required
 * message string and a required success flag. RemovePlateAdapter uses it for that nested object.
 */
package app.graphql.adapters

import app.graphql2.DeleteLicencePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessAdapter : Adapter<DeleteLicencePlateMutation.RemovePlate> {
  private val FIELD_NAMES = listOf(
    "message",
    "success"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLicencePlateMutation.RemovePlate {
    var _message: String? = null
    var _success: Boolean? = null

    while (true) {
      // The two fields may arrive in either order, because selectName reports which name was read:
      // 0 for message, 1 for success.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, so a response missing either one fails here with a
    // NullPointerException from !!.
    return DeleteLicencePlateMutation.RemovePlate(
      message = _message!!,
      success = _success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLicencePlateMutation.RemovePlate) {
    // toJson always writes message before success, whatever order they were read in.
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)

    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
