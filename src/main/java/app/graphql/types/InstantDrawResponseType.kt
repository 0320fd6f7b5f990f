/*
 * Describes the GraphQL object type "InstantDrawResponse" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class InstantDrawResponseType {
  companion object {
    val definition = ObjectType.Builder("InstantDrawResponse")
      .build()
  }
}
