/*
 * Reads and writes the master cinemagraph of a hero image set, an object holding one optional url
 * string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter : Adapter<HeroImageSetFragment.MasterCinemagraph> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeroImageSetFragment.MasterCinemagraph {
        // url starts null, and both a missing url field and a JSON null leave it null, which is a
        // valid result rather than an error.
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HeroImageSetFragment.MasterCinemagraph(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeroImageSetFragment.MasterCinemagraph,
    ) {
        // Only the name and value are written; the enclosing object must be opened by the caller.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    private val RESPONSE_NAMES = listOf(
        "url",
    )
}
