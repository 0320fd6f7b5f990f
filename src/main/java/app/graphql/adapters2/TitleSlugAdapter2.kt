/*
 * Maps a JSON object with optional title and slug strings to OfferArticleDetail.Item and back.
 * fromJson fills each field as its key is selected and returns when no key matches. toJson always
 * writes both keys, even when their values are null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleSlugAdapter2 : Adapter<OfferArticleDetail.Item> {
    private val TITLE_SLUG_KEYS = listOf("title", "slug")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OfferArticleDetail.Item {
        var title: String? = null
        var slug: String? = null
        while (true) {
            when (reader.selectName(TITLE_SLUG_KEYS)) {
                // Both fields use the nullable string adapter, so a missing key or a JSON null
                // leaves the value null. For that reason the item is built without any non-null
                // assertions.
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return OfferArticleDetail.Item(title = title, slug = slug)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail.Item
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }

}
