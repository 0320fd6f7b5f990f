/*
 * Maps a JSON object holding a nested sys object and an optional title to and from
 * EventArticleDetailFragment.Item3. The sys object is delegated to IdHolderAdapter3 wrapped by
 * obj(), which handles its braces, while title is a nullable string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SysTitleAdapter2 : Adapter<EventArticleDetailFragment.Item3> {
    private val RESPONSE_NAMES = listOf("sys", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Item3 {
        var sys: EventArticleDetailFragment.Sys1? = null
        var title: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sys = IdHolderAdapter3.obj().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // A missing sys key makes sys!! throw, so sys is required while title may be absent.
        return EventArticleDetailFragment.Item3(
            sys = sys!!,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Item3) {
        // Keys are written in the same order as RESPONSE_NAMES, sys first.
        writer.name("sys")
        IdHolderAdapter3.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
