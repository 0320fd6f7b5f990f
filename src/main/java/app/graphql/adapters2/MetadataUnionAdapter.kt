/*
 * Decodes OrchestrationAnalyticsMetadataFragment, whose shape depends on __typename, in two passes
 * over one JSON object. The first reads only __typename; for each type condition it satisfies, the
 * reader is rewound and StandardMetadataAdapter or RankedMetadataAdapter fills the matching
 * nullable field. Encoding writes __typename and then lets each present sub-object add its fields
 * to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object MetadataUnionAdapter : Adapter<OrchestrationAnalyticsMetadataFragment> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrchestrationAnalyticsMetadataFragment {
    var __typename: String? = null
    var _onContentOrchestrationAnalyticsMetadataStandard:
        OrchestrationAnalyticsMetadataFragment.StandardMetadata? = null
    var _onContentOrchestrationAnalyticsMetadataPersonalised:
        OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is collected in this pass; the loop ends once selectName returns
        // anything but 0.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no type condition can be checked, so decoding stops with an exception.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Each matching type condition re-reads the object from its start
    if (possibleTypes("ContentOrchestrationAnalyticsMetadataStandard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _onContentOrchestrationAnalyticsMetadataStandard =
          StandardMetadataAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ContentOrchestrationAnalyticsMetadataPersonalised").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _onContentOrchestrationAnalyticsMetadataPersonalised =
          RankedMetadataAdapter.fromJson(reader, customScalarAdapters)
    }
    // A __typename matching neither condition leaves both fields null, so the fragment carries
    // only the type name; the two conditions name different types, so for a given __typename at
    // most one field is set.
    return OrchestrationAnalyticsMetadataFragment(
      typename = __typename,
      standardMetadata = _onContentOrchestrationAnalyticsMetadataStandard,
      personalisedMetadata = _onContentOrchestrationAnalyticsMetadataPersonalised
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: OrchestrationAnalyticsMetadataFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The sub-adapters write fields without braces, so theirs land in the object already holding
    // __typename.
    if (value.standardMetadata != null) {
      StandardMetadataAdapter.toJson(writer, customScalarAdapters, value.standardMetadata)
    }
    if (value.personalisedMetadata != null) {
      RankedMetadataAdapter.toJson(writer, customScalarAdapters, value.personalisedMetadata)
    }
  }
}
