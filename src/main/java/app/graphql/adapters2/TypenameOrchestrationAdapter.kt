/*
 * Decodes NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata in two passes over one JSON
 * object. A scan keeps only __typename, then a rewind lets MetadataUnionAdapter parse the full
 * object into the fragment it wraps. Writing emits __typename first and lets the fragment adapter
 * append its own fields to the same open object, so no braces are written here.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameOrchestrationAdapter :
    Adapter<NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    // This call must come after the name loop, and it needs a reader that can replay the current
    // object, as a buffered reader does.
    val orchestrationAnalyticsMetadataFragment = MetadataUnionAdapter.fromJson(reader,
        customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename.
    return NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata(
          __typename = typename!!,
          orchestrationAnalyticsMetadataFragment = orchestrationAnalyticsMetadataFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: NewsArticleSummaryFragment.OrchestrationAnalyticsMetadata) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MetadataUnionAdapter.toJson(writer, customScalarAdapters,
        value.orchestrationAnalyticsMetadataFragment)
  }
}
