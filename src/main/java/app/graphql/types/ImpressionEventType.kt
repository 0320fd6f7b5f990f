/*
 * Describes the GraphQL object type "ImpressionEvent" as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ImpressionEventType {
  companion object {
    val definition = ObjectType.Builder("ImpressionEvent")
      .build()
  }
}
