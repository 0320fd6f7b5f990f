/*
 * Reads and writes the data block of the cinema-validation mutation. Its only field,
 * applyParkingCinemaValidation, is handed to MessageSuccessResultAdapter wrapped in obj(), so that
 * adapter sees just the object's inner fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.RequestCinemaValidationMutation

object ApplyParkingCinemaValidationAdapter : Adapter<RequestCinemaValidationMutation.Data> {
  private val RESPONSE_NAMES = listOf("applyParkingCinemaValidation")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RequestCinemaValidationMutation.Data {
    var applyParkingCinemaValidation: RequestCinemaValidationMutation.ApplyParkingCinemaValidation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() wrapper here, so a JSON null for this key is rejected when obj()
        // tries to open an object.
        0 -> applyParkingCinemaValidation =
            MessageSuccessResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"applyParkingCinemaValidation":{...}} matches index 0 and then stops; an empty {}
    // leaves the variable null, and !! throws.
    return RequestCinemaValidationMutation.Data(applyParkingCinemaValidation = applyParkingCinemaValidation!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestCinemaValidationMutation.Data,
  ) {
    writer.name("applyParkingCinemaValidation")
    MessageSuccessResultAdapter.obj().toJson(writer, customScalarAdapters,value.applyParkingCinemaValidation)
  }
}
