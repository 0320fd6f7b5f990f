/*
 * Parcelable bundle of a promo event's offer id, center slug, type and display texts, all non-null
 * strings. The Parcel constructor reads the six strings in the same order writeToParcel writes
 * them, so both must change together.
 */
package com.brarelix.jalrovia.promos.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PromosEventResult(
    val offerId: String,
    val centerSlug: String,
    val type: String,
    val headline: String,
    val instruction: String,
    val moment: String
) : Parcelable {
    /**
     * Each read uses !!, so a null string in the parcel throws instead of producing an instance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerId)
        parcel.writeString(centerSlug)
        parcel.writeString(type)
        parcel.writeString(headline)
        parcel.writeString(instruction)
        parcel.writeString(moment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator used to rebuild instances from a Parcel or to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<PromosEventResult> {
        override fun createFromParcel(parcel: Parcel): PromosEventResult {
            return PromosEventResult(parcel)
        }

        override fun newArray(size: Int): Array<PromosEventResult?> {
            return arrayOfNulls(size)
        }
    }
}
