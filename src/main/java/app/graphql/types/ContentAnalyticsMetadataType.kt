/*
 * Exposes the ContentAnalyticsMetadata schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ContentAnalyticsMetadataType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentAnalyticsMetadata")
        .build()
  }
}
