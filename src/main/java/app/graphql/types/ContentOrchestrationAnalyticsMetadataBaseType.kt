/*
 * Declares the ContentOrchestrationAnalyticsMetadataBase interface, which both the Standard and
 * the Personalised metadata object types implement.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

abstract class ContentOrchestrationAnalyticsMetadataBaseType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("ContentOrchestrationAnalyticsMetadataBase")
        .build()
  }
}
