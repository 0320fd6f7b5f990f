/*
 * Reads and writes the standard image of a hero image set as an object with one nullable url, the
 * same shape as the square and cinemagraph adapters.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlWrapperAdapter : Adapter<HeroImageSetFragment.Standard> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HeroImageSetFragment.Standard {
        var url: String? = null

        // selectName returns 0 only for url; every other result breaks out, and url stays null if
        // the field was absent.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HeroImageSetFragment.Standard(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HeroImageSetFragment.Standard,
    ) {
        // A null url is written as an explicit JSON null through NullableStringAdapter.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    private val RESPONSE_NAMES = listOf(
        "url",
    )
}
