/*
 * Converts a JSON object holding one nullable correlationId string to and from
 * NewsArticleDetail.AnalyticsMetadata. fromJson collects the field into a local and builds the
 * value once the object ends, and toJson writes the same single key back.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CorrelationIdAdapter4 : Adapter<NewsArticleDetail.AnalyticsMetadata> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.AnalyticsMetadata {
        var correlationId: String? = null

        while (true) {
            // selectName returns 0 for correlationId and skips any other key. It returns a value
            // outside the list when the object ends, which exits the loop. If correlationId never
            // appears, it stays null.
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> correlationId = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }

        return NewsArticleDetail.AnalyticsMetadata(correlationId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.AnalyticsMetadata) {
        writer.name("correlationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
    }

    private val RESPONSE_NAMES = listOf("correlationId")
}
