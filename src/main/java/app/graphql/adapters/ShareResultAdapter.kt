/*
 * Converts the sharePlate result of CreateSharePlateMutation, made of a required message string
 * and a required success flag, to and from JSON using StringAdapter and BooleanAdapter.
 */
package app.graphql.adapters

import app.graphql2.CreateSharePlateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShareResultAdapter : Adapter<CreateSharePlateMutation.SharePlate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateSharePlateMutation.SharePlate {
    var message: String? = null
    var success: Boolean? = null
    while (true) {
      // Index 0 maps to message and 1 to success because of their order in RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must be present and non-null; a response like {"success": true} with no message
    // makes !! throw NullPointerException.
    return CreateSharePlateMutation.SharePlate(message = message!!, success = success!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateSharePlateMutation.SharePlate) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    // success is written after message, the same order as RESPONSE_NAMES.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  private val RESPONSE_NAMES: List<String> = listOf("message", "success")
}
