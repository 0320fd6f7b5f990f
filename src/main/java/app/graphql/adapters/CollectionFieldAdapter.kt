/*
 * Converts the offer detail query's data between JSON and a Data object that holds one nullable
 * collection field. Both reading and writing pass that field to ItemsListAdapter2. The nullable()
 * wrapper turns a JSON null into a null field, and obj() opens and closes an object around the
 * nested fields.
 */
package app.graphql.adapters

import app.graphql2.OfferDetailQuery.CfCentreCollection
import app.graphql2.OfferDetailQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object CollectionFieldAdapter : Adapter<Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "cfCentreCollection",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var cfCentreCollection: CfCentreCollection? = null
        while (true) {
            // selectName gives the position of the matched key in RESPONSE_NAMES, and any other
            // result ends the loop. An object without "cfCentreCollection" therefore yields Data
            // with a null collection.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cfCentreCollection = ItemsListAdapter2.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return Data(
            cfCentreCollection = cfCentreCollection,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Data,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Data,
    ) {
        // Only the name/value pair is written here, and the enclosing object is opened and closed
        // by whoever calls write.
        writer.name("cfCentreCollection")
        ItemsListAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
                value.cfCentreCollection)
    }
}
