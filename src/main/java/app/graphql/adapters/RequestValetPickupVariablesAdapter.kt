/*
 * Serializes the variables of RequestValetPickupMutation by writing its input value under the name
 * input through CentreVehicleAdapter. Reading is not supported, and fromJson always throws
 * IllegalStateException.
 */
package app.graphql.adapters

import app.graphql.adapter.CentreVehicleAdapter
import app.graphql2.RequestValetPickupMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequestValetPickupVariablesAdapter : Adapter<RequestValetPickupMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestValetPickupMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestValetPickupMutation) {
        // Only the field name and its object are written here, so the caller must already have
        // opened the enclosing variables object.
        writer.name("input")
        CentreVehicleAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
