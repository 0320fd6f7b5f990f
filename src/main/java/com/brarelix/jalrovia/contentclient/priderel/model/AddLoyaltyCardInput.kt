/*
 * Models the two ways to add a loyalty card, as a membership in a known program or as a
 * custom-named card, and turns either into the generated GraphQL AddLoyaltyProgramMembershipInput.
 * Callers build one subclass and read addLoyaltyProgramMembershipInput, which is rebuilt from the
 * fields on every access. Null fields are sent as absent optionals.
 */
package com.brarelix.jalrovia.contentclient.priderel.model

import com.apollographql.apollo3.api.Optional
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import app.graphql.types.AddLoyaltyProgramMembershipInput

sealed class AddLoyaltyCardInput(
    open val membershipNumber: String?,
    open val barcodeValue: String?,
    open val barcodeFormat: JalroviaBarcodeFormat?,
    open val cardNumber: String?
) {
  /**
   * Each subclass passes only its own identifier and leaves the other subclass's identifier field
   * out of the call.
   */
  abstract val addLoyaltyProgramMembershipInput: AddLoyaltyProgramMembershipInput

  data class AddProgramMembershipInput(
    val loyaltyProgramId: String,
    override val membershipNumber: String?,
    override val barcodeValue: String?,
    override val barcodeFormat: JalroviaBarcodeFormat?,
    override val cardNumber: String?
  ) : AddLoyaltyCardInput(membershipNumber, barcodeValue, barcodeFormat, cardNumber) {
    /**
     * loyaltyProgramId is non-null, so contentfulLoyaltyProgramId is always present. A null
     * barcodeFormat makes scannedBarcodeFormat absent; otherwise its value property is sent.
     */
    override val addLoyaltyProgramMembershipInput: AddLoyaltyProgramMembershipInput
      get() = AddLoyaltyProgramMembershipInput(
        membershipNumber = Optional.presentIfNotNull(membershipNumber),
        barcodeValue = Optional.presentIfNotNull(barcodeValue),
        scannedBarcodeFormat = Optional.presentIfNotNull(barcodeFormat?.value),
        contentfulLoyaltyProgramId = Optional.presentIfNotNull(loyaltyProgramId),
        cardNumber = Optional.presentIfNotNull(cardNumber)
      )
  }

  data class AddCustomCardInput(
    val customCardName: String,
    override val membershipNumber: String?,
    override val barcodeValue: String?,
    override val barcodeFormat: JalroviaBarcodeFormat?,
    override val cardNumber: String?
  ) : AddLoyaltyCardInput(membershipNumber, barcodeValue, barcodeFormat, cardNumber) {
    /**
     * customCardName is always present here, and contentfulLoyaltyProgramId is never passed.
     */
    override val addLoyaltyProgramMembershipInput: AddLoyaltyProgramMembershipInput
      get() = AddLoyaltyProgramMembershipInput(
        membershipNumber = Optional.presentIfNotNull(membershipNumber),
        barcodeValue = Optional.presentIfNotNull(barcodeValue),
        scannedBarcodeFormat = Optional.presentIfNotNull(barcodeFormat?.value),
        customCardName = Optional.presentIfNotNull(customCardName),
        cardNumber = Optional.presentIfNotNull(cardNumber)
      )
  }
}
