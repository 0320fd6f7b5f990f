/*
 * Defines the ContentOrchestrationAnalyticsMetadata union over the Standard and Personalised
 * object types, both of which also implement the Base interface.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

abstract class ContentOrchestrationAnalyticsMetadataType {
  companion object {
    val type: UnionType = UnionType("ContentOrchestrationAnalyticsMetadata",
        ContentOrchestrationAnalyticsMetadataStandardType.type,
        ContentOrchestrationAnalyticsMetadataPersonalisedType.type)
  }
}
