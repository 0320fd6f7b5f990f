package com.brarelix.jalrovia.contentclient.priderel.model

import android.os.Parcel
import android.os.Parcelable
import extensions.toStringOrNull
import app.graphql2.AddLoyaltyProgramMembershipMutation
import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads only the primary-constructor properties, so any field added there
 * must be a type Parcel can carry.
 */
@Parcelize
data class LoyaltyProgramMembership(
    val barcodeValue: String?,
    val cardNumber: String?,
    val contentfulLoyaltyProgramId: String?,
    val membershipId: String,
    val customCardName: String?,
    val numberOfViews: Int,
    val scannedBarcodeFormat: JalroviaBarcodeFormat?,
    val membershipNumber: String?,
    val loyaltyProgram: LoyaltyProgram?
) : Parcelable {

    /**
     * Each secondary constructor maps one GraphQL result shape onto the same fields; id becomes
     * membershipId and is the only text field that is never null.
     */
    constructor(loyaltyCarMembership: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership2) : this(
        loyaltyCarMembership.barcodeValue.toStringOrNull(),
        loyaltyCarMembership.cardNumber.toStringOrNull(),
        loyaltyCarMembership.contentfulLoyaltyProgramId.toStringOrNull(),
        loyaltyCarMembership.id,
        loyaltyCarMembership.customCardName.toStringOrNull(),
        loyaltyCarMembership.numberOfViews,
        JalroviaBarcodeFormat.fromValue(loyaltyCarMembership.scannedBarcodeFormat.toStringOrNull()),
        loyaltyCarMembership.membershipNumber.toStringOrNull(),
        loyaltyCarMembership.loyaltyProgram?.let { LoyaltyProgram(it) }
    )

    /**
     * contentfulLoyaltyProgramId is already a String or null in the mutation result, so it is
     * passed as-is, unlike the collection query, which goes through toStringOrNull.
     */
    constructor(loyaltyCarMembership: AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership) : this(
        loyaltyCarMembership.barcodeValue.toStringOrNull(),
        loyaltyCarMembership.cardNumber.toStringOrNull(),
        loyaltyCarMembership.contentfulLoyaltyProgramId,
        loyaltyCarMembership.id,
        loyaltyCarMembership.customCardName.toStringOrNull(),
        loyaltyCarMembership.numberOfViews,
        JalroviaBarcodeFormat.fromValue(loyaltyCarMembership.scannedBarcodeFormat.toStringOrNull()),
        loyaltyCarMembership.membershipNumber.toStringOrNull(),
        loyaltyCarMembership.loyaltyProgram?.let { LoyaltyProgram(it) }
    )

    /**
     * Keep this mapping in step with the add-mutation constructor above, since both results carry
     * the same fields.
     */
    constructor(loyaltyCarMembership: UpdateLoyaltyProgramMembershipMutation.UpdateLoyaltyProgramMembership) : this(
        loyaltyCarMembership.barcodeValue.toStringOrNull(),
        loyaltyCarMembership.cardNumber.toStringOrNull(),
        loyaltyCarMembership.contentfulLoyaltyProgramId,
        loyaltyCarMembership.id,
        loyaltyCarMembership.customCardName.toStringOrNull(),
        loyaltyCarMembership.numberOfViews,
        JalroviaBarcodeFormat.fromValue(loyaltyCarMembership.scannedBarcodeFormat.toStringOrNull()),
        loyaltyCarMembership.membershipNumber.toStringOrNull(),
        loyaltyCarMembership.loyaltyProgram?.let { LoyaltyProgram(it) }
    )

    companion object {
        // Fills every field with fixed sample values, including a nested
        // LoyaltyProgram.previewInit().
        fun previewInit(): LoyaltyProgramMembership {
            return LoyaltyProgramMembership(
                barcodeValue = "1232141212",
                cardNumber = "1231231",
                contentfulLoyaltyProgramId = "1231231",
                membershipId = "143543",
                customCardName = "Custom card name",
                numberOfViews = 1,
                scannedBarcodeFormat = JalroviaBarcodeFormat.CODE_128,
                membershipNumber = "1232112",
                loyaltyProgram = LoyaltyProgram.previewInit()
            )
        }
    }
}
