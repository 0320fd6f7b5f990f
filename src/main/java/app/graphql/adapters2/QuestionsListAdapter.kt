/*
 * Reads and writes the retail categories collection of an offer article, an object whose only
 * field is an items array of SysTitleAdapter elements.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The list itself is required, but each element may be null, matching
 * List<OfferArticleDetail.SysItem?>.
 */
object QuestionsListAdapter :
    Adapter<OfferArticleDetail.RetailCategoriesCollection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OfferArticleDetail.RetailCategoriesCollection {
        var items: List<OfferArticleDetail.SysItem?>? = null

        // The loop accepts only the name items and ends at the first other result from selectName,
        // leaving items null if the field never came.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> items = SysTitleAdapter
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing items field reaches this point as null, and !! then throws instead of
        // returning an empty collection.
        return OfferArticleDetail.RetailCategoriesCollection(
            items = items!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail.RetailCategoriesCollection,
    ) {
        writer.name("items")
        // The writer uses the same chain as the reader, so a null element is written back as JSON
        // null inside the array.
        SysTitleAdapter.obj().nullable().list()
            .toJson(writer, customScalarAdapters, value.items)
    }

    private val RESPONSE_NAMES = listOf(
        "items",
    )
}
