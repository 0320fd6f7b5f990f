/*
 * Reads and writes the Sys object of the retailer collection query, which carries a single
 * required string id.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.RetailerCollectionQuery.Sys

/**
 * Data adapter for Sys
 */
object IdAdapter2 : Adapter<Sys> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sys {
        var id: String? = null

        // Loops until selectName reports something other than index 0. If id never appears it
        // stays null, and the !! below throws NullPointerException.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Sys(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sys) {
        // Writes only the id pair; the caller owns the enclosing object's braces.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
