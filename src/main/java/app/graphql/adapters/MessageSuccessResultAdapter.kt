/*
 * Reads and writes the ApplyParkingCinemaValidation result of RequestCinemaValidationMutation,
 * imported under the alias MessageSuccessResult. It is an object with a required "message" string
 * and a required "success" boolean. Only the fields are handled, and the braces around them are
 * left to whoever calls these methods.
 */
package app.graphql.adapters

import app.graphql2.RequestCinemaValidationMutation.ApplyParkingCinemaValidation as MessageSuccessResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessResultAdapter : Adapter<MessageSuccessResult> {
    private val RESPONSE_NAMES = listOf("message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageSuccessResult {
        var message: String? = null
        var success: Boolean? = null

        // Index 0 stores message and index 1 stores success. A repeated key overwrites the earlier
        // value, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field fails here. For example, {"message":"ok"} without "success" throws
        // NullPointerException at success!!.
        return MessageSuccessResult(
            message = message!!,
            success = success!!
        )
    }

    /**
     * message is always written before success, matching RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageSuccessResult) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
