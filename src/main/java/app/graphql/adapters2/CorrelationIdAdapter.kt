/*
 * Converts the analytics metadata of a news article summary between JSON and
 * NewsArticleSummaryFragment.AnalyticsMetadata, which holds one nullable correlationId string.
 * fromJson reads keys until selectName returns an index outside RESPONSE_NAMES, and toJson writes
 * that same single key; neither opens nor closes the object, since
 * NewsArticleSummaryFragmentAdapter wraps this adapter in obj().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CorrelationIdAdapter : Adapter<NewsArticleSummaryFragment.AnalyticsMetadata> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleSummaryFragment.AnalyticsMetadata {
    var correlationId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no correlationId key leaves the value null here instead of failing.
    return NewsArticleSummaryFragment.AnalyticsMetadata(
        correlationId = correlationId
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleSummaryFragment.AnalyticsMetadata) {
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }

  private val RESPONSE_NAMES = listOf("correlationId")
}
