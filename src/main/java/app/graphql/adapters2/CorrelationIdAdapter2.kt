package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * Produces AnalyticsMetadata2 from an object with an optional correlationId.
 */
object CorrelationIdAdapter2 : Adapter<AnalyticsMetadata2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnalyticsMetadata2 {
    var correlationId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing field and an explicit null both leave correlationId null.
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AnalyticsMetadata2(
        correlationId = correlationId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnalyticsMetadata2,
  ) {
    // toJson writes the key even when the value is null.
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }

  private val RESPONSE_NAMES: List<String> = listOf("correlationId")
}
