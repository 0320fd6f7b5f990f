/*
 * Declares the personalised analytics metadata object type as implementing the
 * ContentOrchestrationAnalyticsMetadataBase interface; it is also a member of the
 * ContentOrchestrationAnalyticsMetadata union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ContentOrchestrationAnalyticsMetadataPersonalisedType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentOrchestrationAnalyticsMetadataPersonalised")
        .interfaces(listOf(ContentOrchestrationAnalyticsMetadataBaseType.type)).build()
  }
}
