/*
 * Converts NewsArticleDetail.ExperiencesCollection to and from a JSON object whose required items
 * key holds an array, with each element decoded by TitleSlugAdapter4. In the chain, obj() opens
 * and closes each element object, nullable() maps a JSON null element to null, and list() walks
 * the array.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ItemsListAdapter3 : Adapter<NewsArticleDetail.ExperiencesCollection> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.ExperiencesCollection {
        var items: List<NewsArticleDetail.TitledSlugItem?>? = null
        while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> items =
                    TitleSlugAdapter4.obj().nullable().list().fromJson(
                        jsonReader,
                        customScalarAdapters
                    )

                else -> break
            }
        }
        // If the items key never appears, the !! throws. An empty array gives an empty list, while
        // [{...}, null] gives two entries, the second of them null.
        return NewsArticleDetail.ExperiencesCollection(items = items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.ExperiencesCollection) {
        writer.name("items")
        TitleSlugAdapter4.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    private val RESPONSE_NAMES = listOf("items")
}
