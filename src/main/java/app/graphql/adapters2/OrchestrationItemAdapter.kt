/*
 * Decodes the orchestration analytics metadata of an event article summary in two passes. The
 * first pass picks out __typename, then the reader is rewound and MetadataUnionAdapter parses the
 * whole object into the fragment. Writing mirrors this by emitting __typename and then letting the
 * same fragment adapter add its fields to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrchestrationItemAdapter :
    Adapter<EventArticleSummaryFragment.OrchestrationAnalyticsMetadata> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventArticleSummaryFragment.OrchestrationAnalyticsMetadata {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    // This pass has to follow the name loop, and the rewind before it needs a reader that can
    // replay the current object, such as a buffered one.
    val orchestrationAnalyticsMetadataFragment = MetadataUnionAdapter.fromJson(reader,
        customScalarAdapters)
    // typename!! throws NullPointerException when __typename is absent from the object.
    return EventArticleSummaryFragment.OrchestrationAnalyticsMetadata(
          __typename = typename!!,
          orchestrationAnalyticsMetadataFragment = orchestrationAnalyticsMetadataFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EventArticleSummaryFragment.OrchestrationAnalyticsMetadata) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MetadataUnionAdapter.toJson(writer, customScalarAdapters,
        value.orchestrationAnalyticsMetadataFragment)
  }
}
