/*
 * Maps the offer detail query's collection object between JSON and CfCentreCollection, which holds
 * a required "items" list. Each entry in that list passes through OfferDetailsAdapter.
 */
package app.graphql.adapters

import app.graphql2.OfferDetailQuery
import app.graphql2.OfferDetailQuery.CfCentreCollection
import app.graphql2.OfferDetailQuery.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see OfferDetailQuery.CfCentreCollection
 */
object ItemsListAdapter2 : Adapter<CfCentreCollection> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "items",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfCentreCollection {
        var items: List<Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapters compose from the inside out: obj() reads one item object,
                // nullable() lets an entry be JSON null, and list() reads the array. For example,
                // [{...}, null] becomes a two-element list whose second entry is null.
                0 -> items = OfferDetailsAdapter.obj().nullable().list().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // If the "items" key was absent, !! throws NullPointerException, while an empty array
        // simply gives an empty list.
        return CfCentreCollection(
            items = items!!,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CfCentreCollection,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CfCentreCollection,
    ) {
        writer.name("items")
        OfferDetailsAdapter.obj().nullable().list().toJson(writer,
                customScalarAdapters, value.items)
    }
}
