/*
 * Carries one ticket holder's name and email as a Parcelable. writeToParcel writes the three
 * strings in order, and TicketDetailsCreator reads them back in that same order, so reordering
 * either side swaps fields.
 */
package com.brarelix.bookings.model

import android.os.Parcel
import android.os.Parcelable

class TicketDetails(
    var firstName: String?,
    var lastName: String?,
    val email: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings are written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = TicketDetailsCreator()
    }

    class TicketDetailsCreator : Parcelable.Creator<TicketDetails> {
        override fun createFromParcel(parcel: Parcel): TicketDetails {
            return TicketDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TicketDetails?> {
            return arrayOfNulls(size)
        }
    }
}
