/*
 * Converts the analytics metadata object of an event article summary between JSON and its data
 * class, which carries one optional string, correlationId. fromJson reads field names until it
 * meets one outside its list and then builds the object; toJson writes the same single key through
 * writeCorrelationId, so both directions agree on the field name.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnalyticsMetadataAdapter : Adapter<EventArticleSummaryFragment.AnalyticsMetadata> {
    private val RESPONSE_NAMES = listOf(
        "correlationId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleSummaryFragment.AnalyticsMetadata {
        var correlationId: String? = null
        while (true) {
            // Index 0 is correlationId; any other result ends the loop, so a missing key leaves
            // the value null rather than failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EventArticleSummaryFragment.AnalyticsMetadata(
            correlationId = correlationId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleSummaryFragment.AnalyticsMetadata) {
        writeCorrelationId(writer, customScalarAdapters, value)
    }

    fun writeCorrelationId(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleSummaryFragment.AnalyticsMetadata) {
        writer.name("correlationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
    }
}
