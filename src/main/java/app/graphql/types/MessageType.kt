/*
 * Describes the GraphQL object type "Message" as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class MessageType {
  companion object {
    val definition = ObjectType.Builder("Message")
      .build()
  }
}
