/*
 * Describes the GraphQL object type "LoyaltyProgramMembership" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class LoyaltyProgramMembershipType {
  companion object {
    val definition = ObjectType.Builder("LoyaltyProgramMembership")
      .build()
  }
}
