/*
 * Parses StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata in two passes over one object.
 * The first pass pulls out __typename, then the reader rewinds and hands the whole object to
 * MetadataUnionAdapter for the fragment fields. toJson writes __typename and then lets
 * MetadataUnionAdapter add its fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedContentAdapter : Adapter<StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is matched in this pass; other keys are skipped here and picked up after
        // the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // The rewind above works only on a buffered reader, so this adapter has to be wrapped with
    // obj(true). typename!! below throws NullPointerException if __typename was never seen.
    val orchestrationAnalyticsMetadataFragment = MetadataUnionAdapter.fromJson(reader,
        customScalarAdapters)
    return StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata(
        __typename = typename!!,
        orchestrationAnalyticsMetadataFragment = orchestrationAnalyticsMetadataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment.OrchestrationAnalyticsMetadata,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MetadataUnionAdapter.toJson(writer, customScalarAdapters,
        value.orchestrationAnalyticsMetadataFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
