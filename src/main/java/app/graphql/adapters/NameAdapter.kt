/*
 * Maps each Discount of the current parking session query to and from JSON, an object with one
 * required string name. ParkingSessionAdapter uses it for every element of its discounts list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.GetCurrentParkingSessionQuery.Discount

/**
 * Data adapter for Discount
 */
object NameAdapter : Adapter<Discount> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discount {
        var name: String? = null
        // Any selectName result other than 0 ends the loop. If the key was absent, name stays null
        // and the !! below throws NullPointerException.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Discount(
            name = name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Discount) {
        // Writes the name pair only; the obj() wrapper in ParkingSessionAdapter opens and closes
        // each discount object around it.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
