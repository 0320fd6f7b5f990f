/*
 * Declares the standard analytics metadata object type as implementing the
 * ContentOrchestrationAnalyticsMetadataBase interface; it is also a member of the
 * ContentOrchestrationAnalyticsMetadata union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ContentOrchestrationAnalyticsMetadataStandardType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentOrchestrationAnalyticsMetadataStandard")
        .interfaces(listOf(ContentOrchestrationAnalyticsMetadataBaseType.type)).build()
  }
}
