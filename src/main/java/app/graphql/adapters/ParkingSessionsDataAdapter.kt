/*
 * Handles the top-level data of the current parking session query: a nullable list of sessions,
 * each read and written by ParkingSessionAdapter wrapped with obj(), list() and nullable().
 * fromJson loops over the keys and keeps the list. toJson writes the list back under
 * parkingSessions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.GetCurrentParkingSessionQuery.Data
import app.graphql2.GetCurrentParkingSessionQuery.ParkingSession

/**
 * Data adapter for Data
 */
object ParkingSessionsDataAdapter : Adapter<Data> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("parkingSessions")

    /**
     * parkingSessions is nullable, so a response without it yields Data holding null instead of
     * throwing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var parkingSessions: List<ParkingSession>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes each array element and ParkingSessionAdapter fills it. A
                // required field missing from any one session therefore makes the whole read
                // throw.
                0 -> parkingSessions = ParkingSessionAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Data(
            parkingSessions = parkingSessions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The name is written before nullable() sees the value, so a null list appears as an
        // explicit JSON null rather than being omitted.
        writer.name("parkingSessions")
        ParkingSessionAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.parkingSessions)
    }
}
