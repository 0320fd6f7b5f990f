/*
 * Declares the ContentAnalyticsMetadata schema object type, with no interfaces attached.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class ContentAnalyticsMetadataType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentAnalyticsMetadata").build()
  }
}
