/*
 * Describes the GraphQL object type "ParkingSavedCard" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ParkingSavedCardType {
  companion object {
    val definition = ObjectType.Builder("ParkingSavedCard")
      .build()
  }
}
