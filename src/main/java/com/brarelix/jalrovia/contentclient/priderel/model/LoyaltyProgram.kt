/*
 * Holds one loyalty program's display data and card capabilities in a single model. It can be
 * built from any of four GraphQL result shapes and is passed between Android components as a
 * Parcelable. Each secondary constructor copies the same fields, converts the raw barcode format
 * through JalroviaBarcodeFormat.fromValue, and prefers the structured card image over the legacy
 * one. writeToParcel and CREATOR.createFromParcel share one field order and one null-marking
 * scheme, so they must change together.
 */
package com.brarelix.jalrovia.contentclient.priderel.model

import android.os.Parcel
import android.os.Parcelable
import app.graphql2.AddLoyaltyProgramMembershipMutation
import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import app.graphql2.RetailerCollectionQuery
import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat

/**
 * Every property except id may be null, so each Boolean flag has three states, and null must be
 * handled apart from false both by callers and in the parcel encoding.
 */
data class LoyaltyProgram(
    val id: String,
    val title: String?,
    val membershipBarcodeFormat: JalroviaBarcodeFormat?,
    val hasMembershipNumber: Boolean?,
    val hasCardNumber: Boolean?,
    val hasCard: Boolean?,
    val hasBarcode: Boolean?,
    val backendTitle: String?,
    val brandBackgroundColor: String?,
    val cardAssetImage: String?,
    val url: String?,
    val androidPackageId: String?, // Android package ID, if it exists for this loyalty program, null otherwise
) : Parcelable {
    /**
     * Maps a retailer list item. cardAssetImage takes the "original" string from the first entry
     * of cardAssetImage and falls back to legacyCardAssetImage when that value is absent or not a
     * list of maps. url comes from loginUrl alone, so it is null when there is no login URL.
     */
    constructor(item: RetailerCollectionQuery.Item1) : this(
        id = item.sys.id,
        title = item.title,
        membershipBarcodeFormat = JalroviaBarcodeFormat.fromValue(item.membershipBarcodeFormat),
        hasMembershipNumber = item.hasMembershipNumber,
        hasCardNumber = item.hasCardNumber,
        hasCard = item.hasCard,
        hasBarcode = item.hasBarcode,
        backendTitle = item.backendTitle,
        brandBackgroundColor = item.brandBackgroundColor,
        cardAssetImage = item.cardAssetImage?.getBrandIcon() ?: item.legacyCardAssetImage,
        url = item.loginUrl,
        androidPackageId = item.androidAppBundleId,
    )

    /**
     * Same mapping for a membership query result, except that url falls back to signupUrl when
     * loginUrl is null. A program with only a signup link gets a url here but not from the other
     * three constructors.
     */
    constructor(membershipLoyaltyItem: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram) : this(
        id = membershipLoyaltyItem.sys.id,
        title = membershipLoyaltyItem.title,
        membershipBarcodeFormat = JalroviaBarcodeFormat.fromValue(membershipLoyaltyItem.membershipBarcodeFormat),
        hasMembershipNumber = membershipLoyaltyItem.hasMembershipNumber,
        hasCardNumber = membershipLoyaltyItem.hasCardNumber,
        hasCard = membershipLoyaltyItem.hasCard,
        hasBarcode = membershipLoyaltyItem.hasBarcode,
        backendTitle = membershipLoyaltyItem.backendTitle,
        brandBackgroundColor = membershipLoyaltyItem.brandBackgroundColor,
        cardAssetImage = membershipLoyaltyItem.cardAssetImage?.getBrandIcon() ?: membershipLoyaltyItem.legacyCardAssetImage,
        url = membershipLoyaltyItem.loginUrl ?: membershipLoyaltyItem.signupUrl,
        androidPackageId = membershipLoyaltyItem.androidAppBundleId,
    )

    /**
     * Mapping for the result of adding a membership; it matches the retailer constructor, with url
     * taken from loginUrl only.
     */
    constructor(membershipLoyaltyItem: AddLoyaltyProgramMembershipMutation.LoyaltyProgram) : this(
        id = membershipLoyaltyItem.sys.id,
        title = membershipLoyaltyItem.title,
        membershipBarcodeFormat = JalroviaBarcodeFormat.fromValue(membershipLoyaltyItem.membershipBarcodeFormat),
        hasMembershipNumber = membershipLoyaltyItem.hasMembershipNumber,
        hasCardNumber = membershipLoyaltyItem.hasCardNumber,
        hasCard = membershipLoyaltyItem.hasCard,
        hasBarcode = membershipLoyaltyItem.hasBarcode,
        backendTitle = membershipLoyaltyItem.backendTitle,
        brandBackgroundColor = membershipLoyaltyItem.brandBackgroundColor,
        cardAssetImage = membershipLoyaltyItem.cardAssetImage?.getBrandIcon() ?: membershipLoyaltyItem.legacyCardAssetImage,
        url = membershipLoyaltyItem.loginUrl,
        androidPackageId = membershipLoyaltyItem.androidAppBundleId,
    )

    /**
     * Mapping for the result of updating a membership, kept field for field in line with the
     * add-membership constructor.
     */
    constructor(membershipLoyaltyItem: UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram) : this(
        id = membershipLoyaltyItem.sys.id,
        title = membershipLoyaltyItem.title,
        membershipBarcodeFormat = JalroviaBarcodeFormat.fromValue(membershipLoyaltyItem.membershipBarcodeFormat),
        hasMembershipNumber = membershipLoyaltyItem.hasMembershipNumber,
        hasCardNumber = membershipLoyaltyItem.hasCardNumber,
        hasCard = membershipLoyaltyItem.hasCard,
        hasBarcode = membershipLoyaltyItem.hasBarcode,
        backendTitle = membershipLoyaltyItem.backendTitle,
        brandBackgroundColor = membershipLoyaltyItem.brandBackgroundColor,
        cardAssetImage = membershipLoyaltyItem.cardAssetImage?.getBrandIcon() ?: membershipLoyaltyItem.legacyCardAssetImage,
        url = membershipLoyaltyItem.loginUrl,
        androidPackageId = membershipLoyaltyItem.androidAppBundleId,
    )

    companion object {
        // Builds a hard-coded instance that needs no fetched data; every flag except
        // hasMembershipNumber is true and androidPackageId is null.
        fun previewInit() = LoyaltyProgram(
            id = "010syPYgOdCvlVJ3BVqciW",
            title = "Brand",
            membershipBarcodeFormat = JalroviaBarcodeFormat.CODE_128,
            hasMembershipNumber = false,
            hasCardNumber = true,
            hasCard = true,
            hasBarcode = true,
            backendTitle = "",
            brandBackgroundColor = "#019F27",
            cardAssetImage = "https://images.example/programs/card_asset/84bda211-3c89-475d-9b51-378c2996634c.f3e706bf9c1a.png",
            url = "https://loyalty.example/register",
            androidPackageId = null,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgram> = object : Parcelable.Creator<LoyaltyProgram> {
            // Reads must follow writeToParcel's order exactly. Each nullable enum or Boolean is
            // preceded by a presence int, where 0 means null and no value follows. The id is never
            // written as null because the property is non-null. valueOf throws if the stored name
            // is not a current JalroviaBarcodeFormat constant.
            override fun createFromParcel(parcel: Parcel) = LoyaltyProgram(
                id = parcel.readString()!!,
                title = parcel.readString(),
                membershipBarcodeFormat = if (parcel.readInt() == 0) null else JalroviaBarcodeFormat.valueOf(parcel.readString()!!),
                hasMembershipNumber = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasCardNumber = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasBarcode = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                backendTitle = parcel.readString(),
                brandBackgroundColor = parcel.readString(),
                cardAssetImage = parcel.readString(),
                url = parcel.readString(),
                androidPackageId = parcel.readString(),
            )

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires when unparceling arrays.
            override fun newArray(size: Int) = arrayOfNulls<LoyaltyProgram?>(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order. Nullable Strings go straight to writeString, while
     * the enum and each Boolean get a presence int first. Example: hasCard = true writes 1 then 1,
     * false writes 1 then 0, and null writes a single 0, so the reader takes one or two ints
     * depending on the first.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(title)
        // The enum is stored by name rather than ordinal, so reordering JalroviaBarcodeFormat
        // constants leaves the encoding unchanged, but renaming one does not.
        if (membershipBarcodeFormat == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(membershipBarcodeFormat.name)
        }
        if (hasMembershipNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasMembershipNumber) 1 else 0)
        }
        if (hasCardNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasCardNumber) 1 else 0)
        }
        if (hasCard == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasCard) 1 else 0)
        }
        if (hasBarcode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasBarcode) 1 else 0)
        }
        // These Strings need no presence marker because writeString and readString already carry
        // null.
        dest.writeString(backendTitle)
        dest.writeString(brandBackgroundColor)
        dest.writeString(cardAssetImage)
        dest.writeString(url)
        dest.writeString(androidPackageId)
    }
}
