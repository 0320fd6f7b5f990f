/*
 * Converts EventArticleDetailFragment.Item2 to and from a JSON object with two optional strings,
 * title and slug. The read loop stores each matched key into its local, and both locals start as
 * null. toJson always emits both keys, title first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleSlugRefAdapter : Adapter<EventArticleDetailFragment.Item2> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Item2 {
        var title: String? = null
        var slug: String? = null

        while (true) {
            // Example: for {"title": null, "title": "B"}, index 0 is matched twice and the later
            // value overwrites the earlier one. The result is Item2(title = "B", slug = null).
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }

        return EventArticleDetailFragment.Item2(
            title = title,
            slug = slug
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Item2) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }

    private val RESPONSE_NAMES = listOf("title", "slug")
}
