/*
 * Writes the variables of EntryDetailQuery, a single required "id" string, and refuses to read
 * them back.
 */
package app.graphql.adapters

import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdFieldAdapter : Adapter<EntryDetailQuery> {
    /**
     * Parsing variables is unsupported, so this always throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EntryDetailQuery = error("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryDetailQuery
    ) {
        // The caller owns the surrounding object, and only this one name and value pair is added
        // to it.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
