/*
 * Reads and writes the topics collection of an offer article: a required "items" array whose
 * entries may be null. Each entry object is parsed and written by TitleSlugAdapter2, wrapped with
 * the object, nullable and list adapters from Apollo.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsWrapperAdapter2 : Adapter<OfferArticleDetail.TopicsCollection> {
    
    private val RESPONSE_NAMES = listOf(
        "items"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.TopicsCollection {
        // Each element is nullable, so a null inside the array is kept as a null list entry, not
        // dropped.
        var items: List<OfferArticleDetail.Item?>? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the JSON array, nullable() lets a null element through, and obj()
                // reads each non-null element as an object using TitleSlugAdapter2.
                0 -> items = TitleSlugAdapter2
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)
                
                else -> break
            }
        }
        
        // The list itself is required: if the "items" key is missing, items!! throws a
        // NullPointerException.
        return OfferArticleDetail.TopicsCollection(
            items = items!!
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail.TopicsCollection
    ) {
        writer.name("items")
        // This has to match the reading chain so that the round trip keeps null entries in place.
        TitleSlugAdapter2
            .obj()
            .nullable()
            .list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
