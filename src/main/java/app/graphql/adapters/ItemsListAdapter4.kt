/*
 * Converts the cfRetailerCollection object of RetailerCollectionQuery, which holds only an items
 * list. LoyaltyProgramsCollectionAdapter handles each element of that list.
 * RetailerCollectionAdapter reaches this adapter through a nullable wrapper, so a JSON null for
 * the collection is handled before this code runs.
 */
package app.graphql.adapters

import app.graphql2.RetailerCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ItemsListAdapter4 : Adapter<RetailerCollectionQuery.CfRetailerCollection> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerCollectionQuery.CfRetailerCollection {
        var items: List<RetailerCollectionQuery.Item?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is wrapped with obj() for its braces and with nullable() because
                // the list may contain nulls. The list itself is required.
                0 -> items = LoyaltyProgramsCollectionAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RetailerCollectionQuery.CfRetailerCollection(items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerCollectionQuery.CfRetailerCollection) {
        writer.name("items")
        LoyaltyProgramsCollectionAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
