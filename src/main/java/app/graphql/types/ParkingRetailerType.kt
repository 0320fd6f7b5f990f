/*
 * Describes the GraphQL object type "ParkingRetailer" as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ParkingRetailerType {
  companion object {
    val definition = ObjectType.Builder("ParkingRetailer")
      .build()
  }
}
