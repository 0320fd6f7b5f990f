/*
 * Reads and writes the TodayItemCollection of TodayQuery, an object with one items array. Its
 * elements may be null, and each one is handled by TodayItemEntryAdapter through a buffered
 * obj(true) wrapper.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsListAdapter3 : Adapter<TodayQuery.TodayItemCollection> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.TodayItemCollection {
        var items: List<TodayQuery.TodayItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain is built from the inside out: obj(true) handles each entry object,
                // nullable() lets an element be JSON null, and list() walks the array. So an array
                // holding one object and then null gives a two-element list whose second item is
                // null.
                0 -> items = TodayItemEntryAdapter.obj(true).nullable().list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return TodayQuery.TodayItemCollection(
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.TodayItemCollection) {
        writer.name("items")
        TodayItemEntryAdapter.obj(true).nullable().list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
