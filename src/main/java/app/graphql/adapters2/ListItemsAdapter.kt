/*
 * Converts a competition fragment's questions collection between JSON and Kotlin. The collection
 * is a required array of entries that may be null, each handled by ItemAdapter. Unlike the other
 * collection adapters, it asks obj for buffered reading, so each entry object is buffered before
 * ItemAdapter sees it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListItemsAdapter : Adapter<CompetitionFragment.QuestionsCollection> {
    
    private val RESPONSE_NAMES = listOf(
        "items"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompetitionFragment.QuestionsCollection {
        // Entries are nullable, but the list as a whole must be present by the time the object is
        // built.
        var items: List<CompetitionFragment.Item?>? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each entry object in full, so ItemAdapter can read its fields
                // regardless of the order they arrive in. nullable() and list() then handle null
                // entries and the array.
                0 -> items = ItemAdapter
                    .obj(true)
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)
                
                else -> break
            }
        }
        
        // If "items" never appeared, items!! throws a NullPointerException.
        return CompetitionFragment.QuestionsCollection(
            items = items!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompetitionFragment.QuestionsCollection
    ) {
        writer.name("items")
        // The write side uses the same buffered obj(true) wrapper, so reading and writing treat
        // entries the same way.
        ItemAdapter
            .obj(true)
            .nullable()
            .list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
