/*
 * Holds a first name and an optional last name, and can be written to and rebuilt from a Parcel.
 */
package com.jalrovia.account.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class ProfileName(
    val firstName: String,
    val lastName: String?
) : Parcelable {

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    private class ProfileNameCreator : Parcelable.Creator<ProfileName> {
        override fun createFromParcel(parcel: Parcel): ProfileName {
            // Reads the values in the same order writeToParcel writes them; a null first name in
            // the parcel throws here.
            return ProfileName(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ProfileName?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileName> = ProfileNameCreator()
    }

}
