/*
 * Describes the GraphQL object type "ParkingSession", not "ParkingSessionType2", as an Apollo
 * ObjectType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ParkingSessionType2 {
  companion object {
    val definition = ObjectType.Builder("ParkingSession")
      .build()
  }
}
