/*
 * Describes the GraphQL object type "CFRetailerLoyaltyProgramsCollection" as an Apollo ObjectType,
 * with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfRetailerLoyaltyProgramsCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFRetailerLoyaltyProgramsCollection")
      .build()
  }
}
