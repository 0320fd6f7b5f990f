/*
 * Converts the analytics metadata of an offer article summary between JSON and AnalyticsMetadata
 * by reading and writing one nullable correlationId string.
 */
package app.graphql.adapters2

import app.graphql.adapters2.OfferArticleSummaryFragment.AnalyticsMetadata
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnalyticsMetadataAdapter4 : Adapter<AnalyticsMetadata> {
  /**
   * Indices in this list are what selectName returns, so 0 stands for correlationId.
   */
  private val RESPONSE_NAMES = listOf("correlationId")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AnalyticsMetadata {
    var correlationId: String? = null

    // No beginObject call is made here, so the reader must already be inside the object. If
    // correlationId never appears, the field stays null. A repeated key overwrites the earlier
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AnalyticsMetadata(
      correlationId = correlationId,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnalyticsMetadata,
  ) {
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }
}
