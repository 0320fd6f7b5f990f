/*
 * Converts between a JSON object and NewsArticleDetail.SysTitleItem, made of a required nested sys
 * object and an optional title. fromJson reads sys with IdRefAdapter2 through obj() and title as a
 * nullable string, and toJson writes them back under the same keys.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SysTitleEntityAdapter : Adapter<NewsArticleDetail.SysTitleItem> {
    private val RESPONSE_NAMES = listOf("sys", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.SysTitleItem {
        var sys: NewsArticleDetail.FeaturedItemSys? = null
        var title: String? = null
        
        while (true) {
            // Index 0 is sys and 1 is title; any other value returned by selectName ends the read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sys = IdRefAdapter2.obj().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // sys!! throws a NullPointerException when the object had no sys key.
        return NewsArticleDetail.SysTitleItem(
            sys = sys!!,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.SysTitleItem) {
        writer.name("sys")
        IdRefAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
