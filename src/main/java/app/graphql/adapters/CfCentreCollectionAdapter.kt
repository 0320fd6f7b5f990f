/*
 * Parses and writes the Data of EventDetailQuery, an object whose only field,
 * "cfCentreCollection", may be null. The nested object goes through ItemsAdapter2. obj() wraps it
 * to handle the braces, and nullable() turns a JSON null into a Kotlin null and back.
 */
package app.graphql.adapters

import app.graphql2.EventDetailQuery.CfCentreCollection
import app.graphql2.EventDetailQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CfCentreCollectionAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("cfCentreCollection")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var cfCentreCollection: CfCentreCollection? = null

        // Reads keys until selectName reports no match, as at the end of the object. If the key
        // occurs twice, the last value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cfCentreCollection =
                        ItemsAdapter2.obj()
                                .nullable()
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing "cfCentreCollection" gives a Data holding null rather
        // than failing.
        return Data(
            cfCentreCollection = cfCentreCollection
        )
    }

    public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
    ) {
        // The key is always written. A null cfCentreCollection comes out as JSON null because
        // nullable() wraps the obj() adapter.
        writer.name("cfCentreCollection")
        ItemsAdapter2.obj()
                .nullable()
                .toJson(writer, customScalarAdapters, value.cfCentreCollection)
    }
}
