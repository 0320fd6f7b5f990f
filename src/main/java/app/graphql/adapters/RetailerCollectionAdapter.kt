package app.graphql.adapters

import app.graphql2.RetailerCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Root data of the retailer collection query.
 */
object RetailerCollectionAdapter : Adapter<RetailerCollectionQuery.Data2> {
    private val RESPONSE_NAMES = listOf("cfRetailerCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerCollectionQuery.Data2 {
        var cfRetailerCollection: RetailerCollectionQuery.CfRetailerCollection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The collection may be null. Data with a null cfRetailerCollection still parses,
                // so callers must handle that case.
                0 -> cfRetailerCollection = ItemsListAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! here, unlike the required items list inside the collection.
        return RetailerCollectionQuery.Data2(cfRetailerCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerCollectionQuery.Data2) {
        writer.name("cfRetailerCollection")
        ItemsListAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.cfRetailerCollection)
    }
}
