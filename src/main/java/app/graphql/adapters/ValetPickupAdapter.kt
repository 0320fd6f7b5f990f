/*
 * Converts the data block of the valet pickup mutation, whose one required field, valetPickup,
 * MessageResultAdapter parses and writes inside obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.RequestValetPickupMutation

object ValetPickupAdapter : Adapter<RequestValetPickupMutation.Data> {
  private val RESPONSE_NAMES = listOf("valetPickup")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RequestValetPickupMutation.Data {
    var valetPickup: RequestValetPickupMutation.ValetPickup? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Without nullable(), a JSON null here is rejected when obj() tries to open an object.
        0 -> valetPickup = MessageResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If valetPickup never appeared, the variable stays null and !! throws NullPointerException
    // rather than returning Data.
    return RequestValetPickupMutation.Data(valetPickup = valetPickup!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestValetPickupMutation.Data,
  ) {
    writer.name("valetPickup")
    MessageResultAdapter.obj().toJson(writer, customScalarAdapters,value.valetPickup)
  }
}
