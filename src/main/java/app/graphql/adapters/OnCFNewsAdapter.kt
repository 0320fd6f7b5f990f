/*
 * Handles TodayQuery.OnCFNews, whose fields are its __typename plus a NewsArticleSummaryFragment
 * parsed from the very same JSON object. The reader is scanned once for __typename, rewound, and
 * handed to NewsArticleSummaryFragmentAdapter. On output, writeValue puts __typename first and the
 * fragment's fields straight after it in the current object.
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

object OnCFNewsAdapter : Adapter<TodayQuery.OnCFNews> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnCFNews {
        var typename: String? = null
        // This first pass keeps only __typename and ends as soon as selectName returns anything
        // other than 0. The rewind after it depends on the reader having buffered the object.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it as well
        reader.rewind()
        val data: NewsArticleSummaryFragment = NewsArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The result cannot be built without __typename, since the !! throws when it is null.
        return TodayQuery.OnCFNews(__typename = typename!!, newsArticleSummaryFragment = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NewsArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.newsArticleSummaryFragment)
    }
}
