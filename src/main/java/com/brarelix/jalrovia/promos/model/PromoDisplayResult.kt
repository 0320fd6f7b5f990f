/*
 * Carries the outcome of showing a promo across Android Parcel boundaries: a success flag, texts,
 * tile fields, and an optional promo type, FAQ, success copy and error type. writeToParcel and the
 * Parcel constructor must stay in lockstep, because the constructor reads values in exactly the
 * order they are written, so adding or reordering a property means editing both. Each nullable
 * enum is written as a 0/1 presence int followed by its constant name, while nullable strings go
 * in directly.
 */
package com.brarelix.jalrovia.promos.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PromoDisplayResult (
    val isSuccess: Boolean,
    val headline: String,
    val instruction: String,
    val moment: String,
    val centerSlug: String = "",
    val tileId: String = "",
    val tileTitle: String = "",
    val tileBody: String = "",
    val tileImage: String = "",
    val tileType: String = "",
    val correlationId: String = "",
    val tileSlug: String = "",
    val promoType: PromoType? = null,
    val faq: String? = null,
    val promoSuccessBody: String? = null,
    val promoSuccessTitle: String? = null,
    val errorType: ErrorType? = null
) : Parcelable {
    /**
     * Rebuilds an instance by reading in write order, and the eleven required strings are asserted
     * with !!, so a null in any of those slots throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) PromoType.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ErrorType.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false, and the constructor treats
        // any non-zero value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(headline)
        parcel.writeString(instruction)
        parcel.writeString(moment)
        parcel.writeString(centerSlug)
        parcel.writeString(tileId)
        parcel.writeString(tileTitle)
        parcel.writeString(tileBody)
        parcel.writeString(tileImage)
        parcel.writeString(tileType)
        parcel.writeString(correlationId)
        parcel.writeString(tileSlug)
        // The presence flag tells the reader whether a name string follows; for example
        // INSTANT_DRAW writes 1 then "INSTANT_DRAW", which valueOf turns back into the constant.
        if (promoType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(promoType.name)
        }
        // These nullable strings need no flag, because readString returns null for them.
        parcel.writeString(faq)
        parcel.writeString(promoSuccessBody)
        parcel.writeString(promoSuccessTitle)
        if (errorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(errorType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<PromoDisplayResult> {
        override fun createFromParcel(parcel: Parcel): PromoDisplayResult {
            return PromoDisplayResult(parcel)
        }

        override fun newArray(size: Int): Array<PromoDisplayResult?> {
            return arrayOfNulls(size)
        }
    }
}
