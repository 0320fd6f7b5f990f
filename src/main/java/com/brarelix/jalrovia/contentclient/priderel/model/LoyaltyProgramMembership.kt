/*
 * Holds one loyalty card membership and builds it from any of three GraphQL result shapes: the
 * collection query, the add mutation and the update mutation. Each secondary constructor maps its
 * source into the primary constructor. The Parcelable support writes those values in a fixed
 * order, and CREATOR reads them back in that same order. previewInit supplies fixed sample data.
 */
package com.brarelix.jalrovia.contentclient.priderel.model

import android.os.Parcel
import android.os.Parcelable
import extensions.toStringOrNull
import app.graphql2.AddLoyaltyProgramMembershipMutation
import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat

/**
 * Parcels the primary-constructor properties only, in declaration order.
 */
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
     * Nullable source fields pass through toStringOrNull. The source id becomes the non-null
     * membershipId. The barcode format is parsed from its string form by
     * JalroviaBarcodeFormat.fromValue. The nested program is wrapped in a LoyaltyProgram only when
     * it is present.
     */
    constructor(loyaltyCarMembership: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership) : this(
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
     * Unlike the query constructor, contentfulLoyaltyProgramId is passed as it is, without
     * toStringOrNull. Every other field is mapped the same way.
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
     * Mirrors the add-mutation mapping field for field, including the direct
     * contentfulLoyaltyProgramId.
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

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * A Parcel carries no field names, so inserting or reordering a write here shifts every later
     * read in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcodeValue)
        dest.writeString(cardNumber)
        dest.writeString(contentfulLoyaltyProgramId)
        dest.writeString(membershipId)
        dest.writeString(customCardName)
        dest.writeInt(numberOfViews)
        // The format is stored by enum constant name, or null when it is absent, so that valueOf
        // can restore it on read.
        dest.writeString(scannedBarcodeFormat?.name)
        dest.writeString(membershipNumber)
        // A null loyaltyProgram is written as a null marker, and that marker reads back as null.
        dest.writeParcelable(loyaltyProgram, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramMembership> = object : Parcelable.Creator<LoyaltyProgramMembership> {
            // The fourth string is membershipId, and the !! throws a NullPointerException if it
            // comes back null. The format is rebuilt with valueOf, which throws
            // IllegalArgumentException for a name that matches no constant. The nested program is
            // read with LoyaltyProgram's class loader.
            override fun createFromParcel(parcel: Parcel) = LoyaltyProgramMembership(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()?.let { JalroviaBarcodeFormat.valueOf(it) },
                parcel.readString(),
                parcel.readParcelable(LoyaltyProgram::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyProgramMembership?>(size)
        }

        /**
         * Builds a membership from fixed literal values, with a nested LoyaltyProgram.previewInit
         * program and CODE_128 as the scanned format.
         */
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
