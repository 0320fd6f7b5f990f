/*
 * Converts the analytics metadata object of GenericTodayItemEntryArticleSummaryFragment between
 * JSON and its model; the object holds only an optional correlationId, and
 * GenericTodayItemEntryArticleSummaryFragmentAdapter reaches this adapter through
 * obj().nullable().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object AnalyticsMetadataAdapter3 : Adapter<GenericTodayItemEntryArticleSummaryFragment.AnalyticsMetadata> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenericTodayItemEntryArticleSummaryFragment.AnalyticsMetadata {
    var correlationId: String? = null
    while (true) {
      // selectName returns 0 for "correlationId" and skips keys it does not know. It returns -1
      // once the object's fields run out, which ends the loop, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GenericTodayItemEntryArticleSummaryFragment.AnalyticsMetadata(
        correlationId = correlationId
    )
  }

  /**
   * Writes only the field name and value; the enclosing braces come from the obj() wrapper around
   * this adapter.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment.AnalyticsMetadata,
  ) {
    writer.name("correlationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
  }

  private val RESPONSE_NAMES: List<String> = listOf("correlationId")
}
