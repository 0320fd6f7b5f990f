/*
 * Converts the CfEntryCollection of EntryDetailQuery to and from JSON. Its only field, items, is
 * an array of objects handled by OfferNewsEventAdapter inside a buffered obj(true) wrapper.
 */
package app.graphql.adapters

import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsResponseAdapter : Adapter<EntryDetailQuery.CfEntryCollection> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailQuery.CfEntryCollection {
        var items: List<EntryDetailQuery.Item>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // There is no nullable() in this chain, so every array element is handed to
                    // the object adapter. Only the items field as a whole may be absent, and then
                    // the !! at the return throws.
                    items = OfferNewsEventAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                }

                else -> break
            }
        }

        return EntryDetailQuery.CfEntryCollection(
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailQuery.CfEntryCollection) {
        writer.name("items")
        OfferNewsEventAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
