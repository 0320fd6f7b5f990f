/*
 * Reads and writes OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata, which pairs the
 * object's __typename with a fragment built by MetadataUnionAdapter from the same JSON object.
 * fromJson reads the fields in two passes over that object: first for __typename, then, after
 * rewinding, for the fragment; toJson writes __typename and then lets the fragment adapter add its
 * own keys to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedContentAdapter : Adapter<OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val orchestrationAnalyticsMetadataFragment = MetadataUnionAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object had no __typename key, so that key is required.
        return OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata(
            __typename = typename!!,
            orchestrationAnalyticsMetadataFragment = orchestrationAnalyticsMetadataFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MetadataUnionAdapter.toJson(writer, customScalarAdapters, value.orchestrationAnalyticsMetadataFragment)
    }
}
