/*
 * Encodes the variables of GetCurrentParkingSessionQuery as JSON and refuses to decode them.
 * toJson hands off to writeValue, which adds a single centreId string field to an object the
 * caller has already opened.
 */
package app.graphql.adapters

import app.graphql2.GetCurrentParkingSessionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CentreIdInputAdapter: Adapter<GetCurrentParkingSessionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCurrentParkingSessionQuery {
        // Decoding is not supported, so every call fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentParkingSessionQuery) {
        writeValue(writer, customScalarAdapters, value)

    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCurrentParkingSessionQuery) {
        writer.name("centreId")
        StringAdapter.toJson(writer, customScalarAdapters, value.centreId)
    }
}
