/*
 * Reads and writes the ItemSys object of an offer article, whose only field is a required string
 * id. Parsing collects the id by name, and writing emits it under the same key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RefIdAdapter : Adapter<OfferArticleDetail.ItemSys> {
    
    private val RESPONSE_NAMES = listOf(
        "id"
    )
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.ItemSys {
        // The id stays null unless selectName reports index 0, which is "id".
        var id: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The non-nullable StringAdapter expects a real string value here, not JSON null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                
                else -> break
            }
        }
        
        // A JSON object without "id" makes the !! throw a NullPointerException, so no ItemSys is
        // ever built with a missing id.
        return OfferArticleDetail.ItemSys(
            id = id!!
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleDetail.ItemSys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
