/*
 * Builds an OrchestrationAnalyticsMetadata from one JSON object in two passes: first it picks out
 * __typename, then after rewinding it hands the whole object to MetadataUnionAdapter for the
 * fragment data. toJson mirrors this by writing __typename and then the fragment's keys into the
 * same object, so the object's braces must come from the caller.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameFragmentAdapter :
    Adapter<GenericTodayItemEntryArticleSummaryFragment.OrchestrationAnalyticsMetadata> {
  private val FIELD_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenericTodayItemEntryArticleSummaryFragment.OrchestrationAnalyticsMetadata {
    var typename: String? = null
    var rawData: OrchestrationAnalyticsMetadataFragment? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are on the same object, so read it again from its start.
    reader.rewind()
    rawData =
        MetadataUnionAdapter.fromJson(reader, customScalarAdapters)

    // Only __typename is forced with !!, so a missing __typename throws. rawData is passed on as
    // MetadataUnionAdapter returned it, without !!.
    return GenericTodayItemEntryArticleSummaryFragment.OrchestrationAnalyticsMetadata(typename!!,
        rawData)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment.OrchestrationAnalyticsMetadata,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    MetadataUnionAdapter.toJson(writer, customScalarAdapters, value.orchestrationAnalyticsMetadataFragment)
  }
}
