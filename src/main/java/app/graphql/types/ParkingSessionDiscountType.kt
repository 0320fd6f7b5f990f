/*
 * Describes the GraphQL object type "ParkingSessionDiscount" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ParkingSessionDiscountType {
  companion object {
    val definition = ObjectType.Builder("ParkingSessionDiscount")
      .build()
  }
}
