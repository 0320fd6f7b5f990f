/*
 * Converts OrchestrationAnalyticsMetadataFragment.StandardMetadata to and from JSON with two
 * fields: a required string displayId and an optional string moduleSlug. MetadataUnionAdapter
 * calls it on a rewound reader when __typename matches
 * ContentOrchestrationAnalyticsMetadataStandard, and from toJson when standardMetadata is set.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StandardMetadataAdapter : Adapter<OrchestrationAnalyticsMetadataFragment.StandardMetadata> {
  private val RESPONSE_NAMES = listOf("displayId", "moduleSlug")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrchestrationAnalyticsMetadataFragment.StandardMetadata {
    var _displayId: String? = null
    var _moduleSlug: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Index 1 uses NullableStringAdapter, so a JSON null or a missing moduleSlug both leave
        // _moduleSlug null.
        1 -> _moduleSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // displayId has no such allowance: if it is absent, the !! throws.
    return OrchestrationAnalyticsMetadataFragment.StandardMetadata(
      displayId = _displayId!!,
      moduleSlug = _moduleSlug
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrchestrationAnalyticsMetadataFragment.StandardMetadata) {
    writer.name("displayId")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayId)
    writer.name("moduleSlug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.moduleSlug)
  }
}
