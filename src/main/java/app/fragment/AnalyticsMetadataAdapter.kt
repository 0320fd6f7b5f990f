/*
 * Converts a category's analytics metadata between JSON and AnalyticsMetadata, reading and writing
 * its one nullable correlationId field. fromJson reads names from an already opened object, and
 * toJson writes only the name and value, so CategoryFragmentAdapter wraps it in obj() to add the
 * object braces and nullable() to allow a null object.
 */
package app.fragment

import app.fragment.CategoryFragment.AnalyticsMetadata
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnalyticsMetadataAdapter : Adapter<AnalyticsMetadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsMetadata {
        // Stays null when the field is absent, which the constructor accepts.
        var correlationId: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AnalyticsMetadata(
                correlationId = correlationId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsMetadata) {
        writer.name("correlationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
    }

    /**
     * selectName returns positions in this list, so index 0 must stay correlationId to match the
     * when branch.
     */
    private val FIELD_NAMES = listOf("correlationId")
}
