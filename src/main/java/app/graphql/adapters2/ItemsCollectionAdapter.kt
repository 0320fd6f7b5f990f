/*
 * Reads and writes the stores collection of an offer article as an object with a single items
 * array, with each element handled by VenueAdapter. The same obj, nullable and list chain is built
 * in both directions, so parsing and writing treat elements alike.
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
 * Required list of nullable OfferArticleDetail.CentreItem elements: a null entry stays null, while a null list
 * fails.
 */
object ItemsCollectionAdapter : Adapter<OfferArticleDetail.StoresCollection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OfferArticleDetail.StoresCollection {
        var items: List<OfferArticleDetail.CentreItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the JSON array, nullable() keeps a null element as null, and obj()
                // lets VenueAdapter handle each element's braces; an empty array gives an empty
                // list.
                0 -> items = VenueAdapter
                    .obj()
                    .nullable()
                    .list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return OfferArticleDetail.StoresCollection(
            items = items!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail.StoresCollection,
    ) {
        writer.name("items")
        VenueAdapter.obj().nullable().list()
            .toJson(writer, customScalarAdapters, value.items)
    }

    private val RESPONSE_NAMES = listOf(
        "items",
    )
}
