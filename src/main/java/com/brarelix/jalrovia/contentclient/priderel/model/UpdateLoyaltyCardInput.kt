package com.brarelix.jalrovia.contentclient.priderel.model

import app.graphql.types.UpdateLoyaltyProgramMembershipInput
import com.apollographql.apollo3.api.Optional
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat

/**
 * Each subclass maps its own fields onto the one UpdateLoyaltyProgramMembershipInput type, so
 * callers can build the request without knowing which kind of card they hold.
 */
sealed class UpdateLoyaltyCardInput(
    open val membershipId: String,
    open val membershipNumber: String?,
    open val barcodeValue: String?,
    open val barcodeFormat: JalroviaBarcodeFormat?,
    open val cardNumber: String?,
) {

    abstract fun getUpdateLoyaltyProgramMembershipInput(): UpdateLoyaltyProgramMembershipInput

    /**
     * A simple data class to use as an input into the API client
     *
     * @param membershipId The unique identifier for the membership
     * @param customCardName The display name of the custom card
     * @param membershipNumber The membership number for the card
     * @param barcodeValue The value of the barcode itself
     * @param barcodeFormat The format of the barcode
     * @param cardNumber The card number
     */
    data class UpdateCustomCardInput (
        override val membershipId: String,
        val customCardName: String,
        override val membershipNumber: String?,
        override val barcodeValue: String?,
        override val barcodeFormat: JalroviaBarcodeFormat?,
        override val cardNumber: String?,
    ) : UpdateLoyaltyCardInput(membershipId, membershipNumber, barcodeValue, barcodeFormat, cardNumber) {

        override fun getUpdateLoyaltyProgramMembershipInput(): UpdateLoyaltyProgramMembershipInput {
            // presentIfNotNull turns a null into Absent, so that field is left out of the request
            // rather than sent as null. A null here therefore cannot clear a stored value.
            // customCardName is non-null, so it is always sent.
            return UpdateLoyaltyProgramMembershipInput(
                id = membershipId,
                customCardName = Optional.presentIfNotNull(customCardName),
                cardNumber = Optional.presentIfNotNull(cardNumber),
                membershipNumber = Optional.presentIfNotNull(membershipNumber),
                barcodeValue = Optional.presentIfNotNull(barcodeValue),
                scannedBarcodeFormat = Optional.presentIfNotNull(barcodeFormat?.value),
            )
        }
    }

    data class UpdateProgramMembershipInput(
        override val membershipId: String,
        val loyaltyProgramId: String,
        override val membershipNumber: String?,
        override val barcodeValue: String?,
        override val barcodeFormat: JalroviaBarcodeFormat?,
        override val cardNumber: String?,
    ) : UpdateLoyaltyCardInput(membershipId, membershipNumber, barcodeValue, barcodeFormat, cardNumber) {

        override fun getUpdateLoyaltyProgramMembershipInput(): UpdateLoyaltyProgramMembershipInput {
            // customCardName is left Absent for program memberships. A null barcodeFormat is also
            // sent as Absent, because of the ?.value call.
            return UpdateLoyaltyProgramMembershipInput(
                id = membershipId,
                cardNumber = Optional.presentIfNotNull(cardNumber),
                membershipNumber = Optional.presentIfNotNull(membershipNumber),
                barcodeValue = Optional.presentIfNotNull(barcodeValue),
                scannedBarcodeFormat = Optional.presentIfNotNull(barcodeFormat?.value),
            )
        }
    }
}
