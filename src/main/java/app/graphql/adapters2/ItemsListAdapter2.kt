/*
 * Converts the calls-to-action collection of an event article fragment to and from JSON. It is a
 * required list whose entries may each be null. Each entry object is handed to
 * AddressCategoryAdapter, wrapped so that it reads the object boundaries, tolerates null entries
 * and iterates over the array.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsListAdapter2 : Adapter<EventArticleDetailFragment.CallsToActionCollection> {
    
    private val RESPONSE_NAMES = listOf(
        "items"
    )
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EventArticleDetailFragment.CallsToActionCollection {
        // The list type allows null elements, matching the nullable() step in the adapter chain
        // below.
        var items: List<EventArticleDetailFragment.Item5?>? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply from the inside out. obj() reads one JSON object per entry,
                // nullable() accepts a JSON null entry, and list() walks the array. For example,
                // [{…}, null] becomes a two-element list whose second element is null.
                0 -> items = AddressCategoryAdapter
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)
                
                else -> break
            }
        }
        
        // items!! throws a NullPointerException when no "items" key was read, so the collection is
        // mandatory.
        return EventArticleDetailFragment.CallsToActionCollection(
            items = items!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EventArticleDetailFragment.CallsToActionCollection
    ) {
        writer.name("items")
        // The write chain mirrors the read chain, so a list that contains nulls serialises back to
        // an array with null slots.
        AddressCategoryAdapter
            .obj()
            .nullable()
            .list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
