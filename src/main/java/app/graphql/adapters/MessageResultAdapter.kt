/*
 * Reads and writes the result of a valet pickup request, RequestValetPickupMutation.ValetPickup,
 * which is a message string and a success flag. Both fields are required, and toJson writes them
 * in that order.
 */
package app.graphql.adapters

import app.graphql2.RequestValetPickupMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageResultAdapter : Adapter<RequestValetPickupMutation.ValetPickup> {
    private val FIELD_NAMES = listOf("message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestValetPickupMutation.ValetPickup {
        var message: String? = null
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the nullable adapters used in MembershipCardAdapter2, BooleanAdapter has
                // no null case, so success must be an actual true or false.
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both locals start as null and are set only by their branches. A response missing either
        // field therefore throws NullPointerException here rather than giving a partial result.
        return RequestValetPickupMutation.ValetPickup(message!!, success!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestValetPickupMutation.ValetPickup) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
