package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent, so unset fields are omitted rather than sent as null;
 * Optional<String?> leaves value types unchecked.
 */
data class AddLoyaltyProgramMembershipInput(
  val membershipNumber: Optional<String?> = Optional.Absent,
  val contentfulLoyaltyProgramId: Optional<String?> = Optional.Absent,
  val brarelixId: Optional<String?> = Optional.Absent,
  val barcodeValue: Optional<String?> = Optional.Absent,
  val scannedBarcodeFormat: Optional<String?> = Optional.Absent,
  val cardNumber: Optional<String?> = Optional.Absent,
  val customCardName: Optional<String?> = Optional.Absent,
)
