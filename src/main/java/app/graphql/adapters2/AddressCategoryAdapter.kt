/*
 * Maps a JSON object to and from EventArticleDetailFragment.Item5, whose address and category are
 * both optional strings. Neither method opens or closes the object, so the reader or writer must
 * already be positioned inside it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressCategoryAdapter : Adapter<EventArticleDetailFragment.Item5> {
    private val RESPONSE_NAMES = listOf("address", "category")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Item5 {
        var address: String? = null
        var category: String? = null
        
        while (true) {
            // Index 0 is address and 1 is category, following RESPONSE_NAMES; any other result
            // ends the loop, and an absent key leaves its field null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return EventArticleDetailFragment.Item5(
            address = address,
            category = category
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Item5) {
        // Both keys are always written, with NullableStringAdapter emitting JSON null for a
        // missing value.
        writer.name("address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }
}
