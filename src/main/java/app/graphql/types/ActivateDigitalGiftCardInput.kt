/*
 * Carries one required, non-null link code string.
 */
package app.graphql.types

data class ActivateDigitalGiftCardInput(
  val linkCode: String
)
