/*
 * Reads and writes TodayQuery.OnCFNews1, a typed object that pairs its __typename with a
 * NewsArticleSummaryFragment built from the same JSON object. fromJson scans the object for
 * __typename, rewinds, and lets NewsArticleSummaryFragmentAdapter read it from the start.
 * writeValue emits __typename and then the fragment's output into the same object.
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

object OnCFNews1Adapter : Adapter<TodayQuery.OnCFNews1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnCFNews1 {
        var typename: String? = null
        // The loop stops when selectName returns anything other than 0. The rewind below needs a
        // reader that has buffered the object, such as the one obj(true) supplies.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it as well
        reader.rewind()
        val data:NewsArticleSummaryFragment = NewsArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw a NullPointerException.
        return TodayQuery.OnCFNews1(__typename = typename!!, newsArticleSummaryFragment = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews1) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFNews1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NewsArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.newsArticleSummaryFragment)
    }
}
