/*
 * Reads and writes the CfCentreCollection object of EventDetailQuery, which holds one required
 * "items" array. Each element is an object parsed by EventAdapter. nullable() lets a single
 * element be JSON null, but list() is not wrapped with nullable(), so the array itself is not. For
 * example, [{…}, null] gives a two-element list whose second entry is null.
 */
package app.graphql.adapters

import app.graphql2.EventDetailQuery.CfCentreCollection
import app.graphql2.EventDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsAdapter2 : Adapter<CfCentreCollection> {
    private val RESPONSE_NAMES = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfCentreCollection {
        var items: List<EventDetailQuery.Item?>? = null

        // The loop stops when selectName returns anything but 0, such as at the end of the object.
        // A repeated "items" replaces the earlier list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> items =
                        EventAdapter.obj()
                                .nullable()
                                .list()
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // !! fails only when "items" is absent. An empty array passes and gives an empty list.
        return CfCentreCollection(
            items = items!!
        )
    }

    public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CfCentreCollection
    ) {
        // Elements are written in list order, and a null element is written as JSON null.
        writer.name("items")
        EventAdapter.obj()
                .nullable()
                .list()
                .toJson(writer, customScalarAdapters, value.items)
    }
}
