/*
 * Reads and writes OfferArticleDetail.AnalyticsMetadata as a one-field JSON object whose
 * correlationId may be absent or null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * Produces OfferArticleDetail.AnalyticsMetadata from an object with an optional correlationId.
 */
object CorrelationIdAdapter2 : Adapter<OfferArticleDetail.AnalyticsMetadata> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferArticleDetail.AnalyticsMetadata {
    // Stays null when the key is missing, so an object like {} yields
    // AnalyticsMetadata(correlationId = null) rather than an error.
    var correlationId: String? = null
    while (true) {
      // The index is the position in RESPONSE_NAMES. Any other key is skipped inside selectName,
      // and -1 after the last key exits the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OfferArticleDetail.AnalyticsMetadata(
        correlationId = correlationId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferArticleDetail.AnalyticsMetadata,
  ) {
    // A null correlationId is emitted as an explicit JSON null, not left out.
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }

  private val RESPONSE_NAMES: List<String> = listOf("correlationId")
}
