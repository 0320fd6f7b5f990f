package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent, so unset fields are omitted rather than sent as null;
 * Optional<*> leaves value types unchecked.
 */
data class AddLoyaltyProgramMembershipInput(
  val membershipNumber: Optional<*> = Optional.Absent,
  val contentfulLoyaltyProgramId: Optional<*> = Optional.Absent,
  val brarelixId: Optional<*> = Optional.Absent,
  val barcodeValue: Optional<*> = Optional.Absent,
  val scannedBarcodeFormat: Optional<*> = Optional.Absent,
  val cardNumber: Optional<*> = Optional.Absent,
  val customCardName: Optional<*> = Optional.Absent,
)
