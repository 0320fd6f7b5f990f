/*
 * Reads and writes the UnsharePlate result of RemoveVehicleShareMutation, an object with a
 * required "message" string and a required "success" boolean. Both methods handle the fields only,
 * not the surrounding braces.
 */
package app.graphql.adapters

import app.graphql2.RemoveVehicleShareMutation.UnsharePlate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessAdapter3 : Adapter<UnsharePlate> {
    private val RESPONSE_NAMES = listOf("message", "success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsharePlate {
        var message: String? = null
        var success: Boolean? = null

        // Keys may arrive in either order. Index 0 is "message" and 1 is "success", as placed in
        // RESPONSE_NAMES, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required. For example, {"success":true} alone throws
        // NullPointerException on message.
        return UnsharePlate(
            message = message!!,
            success = success!!
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UnsharePlate
    ) {
        // Output order is message then success, whatever order they were read in.
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
