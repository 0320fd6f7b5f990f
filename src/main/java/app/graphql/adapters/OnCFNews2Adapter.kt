/*
 * Converts TodayQuery.OnCFNews2 to and from JSON by reading one object twice. A first pass picks
 * out __typename; after a rewind, NewsArticleSummaryFragmentAdapter parses the whole object into
 * the fragment. Writing is the mirror image: __typename first and the fragment's fields after it,
 * with no braces opened here.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragmentAdapter

object OnCFNews2Adapter : Adapter<TodayQuery.OnCFNews2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnCFNews2 {
        var typename: String? = null
        // Rewinding only works if the caller passed a buffered reader, for instance through
        // obj(true); otherwise the second pass cannot start from the object's beginning.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it as well
        reader.rewind()
        val data:NewsArticleSummaryFragment = NewsArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it was not read, the !! raises a NullPointerException.
        return TodayQuery.OnCFNews2(__typename = typename!!, newsArticleSummaryFragment = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews2) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NewsArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.newsArticleSummaryFragment)
    }
}
