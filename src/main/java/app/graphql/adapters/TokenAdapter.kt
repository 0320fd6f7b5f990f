/*
 * Writes the variables of RemoveVehicleShareMutation as one required "token" string and refuses to
 * parse them.
 */
package app.graphql.adapters

import app.graphql2.RemoveVehicleShareMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenAdapter : Adapter<RemoveVehicleShareMutation> {
    /**
     * Reading variables is unsupported and always throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RemoveVehicleShareMutation = error("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveVehicleShareMutation
    ) {
        // Only this pair is emitted, and the enclosing object belongs to the caller.
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
