/*
 * Reads and writes the AddPlate result of AddLicensePlateMutation, a required "success" boolean
 * and a required "message" string. AddPlateAdapter calls it through obj() for its "addPlate"
 * field. Here success is index 0 and message is index 1, the reverse of MessageSuccessAdapter3.
 */
package app.graphql.adapters

import app.graphql2.AddLicensePlateMutation.AddPlate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessMessageAdapter : Adapter<AddPlate> {
    private val RESPONSE_NAMES = listOf("success", "message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPlate {
        var success: Boolean? = null
        var message: String? = null

        // Reads until selectName returns neither 0 nor 1, as at the end of the object. A repeated
        // key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws NullPointerException when its key was absent, even if the other field was
        // read.
        return AddPlate(
            success = success!!,
            message = message!!
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddPlate
    ) {
        // success is written first, following the order in RESPONSE_NAMES.
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
