/*
 * Converts an object holding one items array to and from
 * EventArticleDetailFragment.ExperiencesCollection. Every element goes through
 * TitleSlugRefAdapter, and reading and writing use the same wrapped adapter chain.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsCollectionAdapter2 : Adapter<EventArticleDetailFragment.ExperiencesCollection> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.ExperiencesCollection {
        var items: List<EventArticleDetailFragment.Item2?>? = null
        while (true) {
            when (reader.selectName(ItemsCollectionAdapter2.RESPONSE_NAMES)) {
                // The obj() wrapper reads each element as an object, nullable() lets single
                // elements be null, and list() walks the array.
                0 -> items = TitleSlugRefAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If items was never read, the !! throws instead of building a collection.
        return EventArticleDetailFragment.ExperiencesCollection(
            items!!
        )
    }

    override public fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EventArticleDetailFragment.ExperiencesCollection,
    ) {
        // No beginObject call is made here, so the enclosing object must already be open.
        writer.name("items")
        TitleSlugRefAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
            value.items)
    }

    private val RESPONSE_NAMES: List<String> = listOf("items")
}
