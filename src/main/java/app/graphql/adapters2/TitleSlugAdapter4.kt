/*
 * Maps a JSON object with optional title and slug strings to and from
 * NewsArticleDetail.TitledSlugItem. Both methods run inside an object the caller has already
 * opened, and neither field is required.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleSlugAdapter4 : Adapter<NewsArticleDetail.TitledSlugItem> {
    private val RESPONSE_NAMES = listOf("title", "slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.TitledSlugItem {
        var title: String? = null
        var slug: String? = null
        
        while (true) {
            // An absent key leaves its variable null, and a key seen twice keeps the later value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return NewsArticleDetail.TitledSlugItem(
            title = title,
            slug = slug
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.TitledSlugItem) {
        // Null values are still written, as JSON null, so the output always has both keys.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
