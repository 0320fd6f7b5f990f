/*
 * Reads and writes the Sys object of an offer article, which holds one required string id.
 * fromJson collects the id, and toJson writes it back under the same name.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdHolderAdapter2 : Adapter<OfferArticleDetail.Sys> {

    private val RESPONSE_NAMES = listOf(
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.Sys {
        var id: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-nullable adapter, so the id is expected to be a string,
                // not JSON null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the loop ended before any "id" key was read, id is still null and the !! throws a
        // NullPointerException.
        return OfferArticleDetail.Sys(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleDetail.Sys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
