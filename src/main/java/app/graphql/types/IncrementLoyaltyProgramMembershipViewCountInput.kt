/*
 * Carries a single required id; data-class equality compares only that.
 */
package app.graphql.types

data class IncrementLoyaltyProgramMembershipViewCountInput(
  val id: String
)
