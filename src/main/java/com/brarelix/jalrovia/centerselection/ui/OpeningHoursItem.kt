/*
 * OpeningHoursItem carries a nullable status text plus a disclaimer and URL, parcelled as three
 * strings whose write and read order must match.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class OpeningHoursItem(
    val status: String?,
    val disclaimer: String,
    val url: String
) : CenterListItem2(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only status may be null; the creator reads it without !! to allow that.
        dest.writeString(status)
        dest.writeString(disclaimer)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class OpeningHoursItemCreator : Parcelable.Creator<OpeningHoursItem> {
        override fun createFromParcel(parcel: Parcel): OpeningHoursItem {
            return OpeningHoursItem(
                status = parcel.readString(),
                disclaimer = parcel.readString()!!,
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OpeningHoursItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHoursItem> = OpeningHoursItemCreator()
    }
}
