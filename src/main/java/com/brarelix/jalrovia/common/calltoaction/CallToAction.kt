/*
 * Pairs a category with an optional URL and parcels both as strings, category first.
 */
package com.brarelix.jalrovia.common.calltoaction

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CallToAction(val category: String, val url: String?) : Parcelable {

    class CallToActionParcelCreator : Parcelable.Creator<CallToAction> {
        /**
         * Reads in write order; url may come back null, but a null category fails the String cast.
         */
        override fun createFromParcel(parcel: Parcel): CallToAction =
            CallToAction(category = parcel.readString() as String, url = parcel.readString())
        override fun newArray(size: Int): Array<out CallToAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallToAction> = CallToActionParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // writeString accepts null, so a missing url round-trips as null.
        parcel.writeString(url)
    }
}
