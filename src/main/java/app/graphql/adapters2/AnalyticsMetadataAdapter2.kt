/*
 * Converts the correlationId-only metadata object between JSON and
 * StoreArticleSummaryFragment.AnalyticsMetadata. fromJson scans the fields of an object the caller
 * has already opened, and toJson writes only the single name/value pair, so the braces come from
 * whoever wraps this adapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AnalyticsMetadataAdapter2 :
    Adapter<StoreArticleSummaryFragment.AnalyticsMetadata> {
  private val RESPONSE_NAMES: List<String> = listOf("correlationId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment.AnalyticsMetadata {
    var correlationId: String? = null
    // selectName gives 0 for correlationId and the loop stops on any other result; a missing or
    // JSON null correlationId leaves the value null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoreArticleSummaryFragment.AnalyticsMetadata(
          correlationId = correlationId)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreArticleSummaryFragment.AnalyticsMetadata) {
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }
}
