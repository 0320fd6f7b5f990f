/*
 * Only id is required; the five other fields default to Optional.Absent, and Present(null) stays
 * distinct from Absent.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class UpdateLoyaltyProgramMembershipInput(
  val id: String,
  val customCardName: Optional<String?> = Optional.Absent,
  val barcodeValue: Optional<String?> = Optional.Absent,
  val membershipNumber: Optional<String?> = Optional.Absent,
  val cardNumber: Optional<String?> = Optional.Absent,
  val scannedBarcodeFormat: Optional<String?> = Optional.Absent,
)
