/*
 * Reads and writes the data of the vehicle share removal mutation. Its single required
 * unsharePlate object is handled by MessageSuccessAdapter3, wrapped in obj().
 */
package app.graphql.adapters

import app.graphql2.RemoveVehicleShareMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UnsharePlateAdapter : Adapter<RemoveVehicleShareMutation.Data> {
  private val RESPONSE_NAMES = listOf("unsharePlate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveVehicleShareMutation.Data {
    var unsharePlate: RemoveVehicleShareMutation.UnsharePlate? = null

    // The loop runs while selectName matches unsharePlate. If that name never appears, the
    // variable stays null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      unsharePlate = MessageSuccessAdapter3.obj().fromJson(reader, customScalarAdapters)
    }

    // !! turns an absent unsharePlate into an exception, because the model does not allow null
    // here.
    return RemoveVehicleShareMutation.Data(
      unsharePlate = unsharePlate!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveVehicleShareMutation.Data) {
    writer.name("unsharePlate")
    MessageSuccessAdapter3.obj().toJson(writer, customScalarAdapters, value.unsharePlate)
  }
}
