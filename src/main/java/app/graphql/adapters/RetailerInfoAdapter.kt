/*
 * Converts the retailer object nested in ViewPlatesQuery: a name, a centre id string and an
 * integer store id, all of them optional. ParkerDetailsAdapter reaches it through
 * obj().nullable(), which supplies the surrounding braces and handles a null retailer.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RetailerInfoAdapter : Adapter<ViewPlatesQuery.Retailer> {
    /**
     * centreId is read as a string while storeId is an integer, so the two ids go through
     * different adapters.
     */
    private val RESPONSE_NAMES = listOf("name", "centreId", "storeId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPlatesQuery.Retailer {
        var name: String? = null
        var centreId: String? = null
        var storeId: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> centreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> storeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is nullable, so a retailer object with none of these keys still builds, with
        // all three values null.
        return ViewPlatesQuery.Retailer(name, centreId, storeId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPlatesQuery.Retailer) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("centreId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.centreId)
        writer.name("storeId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.storeId)
    }
}
