/*
 * First and last name, parcelled by hand so they can be passed between Android components.
 */
package com.brarelix.jalrovia.account.viewmodel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ProfileName(val firstName: String, val lastName: String?) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The fields are written in this order and must be read back in the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(firstName)
      writeString(lastName)
    }
  }

  companion object CREATOR : Parcelable.Creator<ProfileName> {
    override fun createFromParcel(parcel: Parcel): ProfileName {
      // A null first name read from the parcel becomes an empty string; lastName stays nullable.
      return parcel.run { ProfileName(readString().orEmpty(), readString()) }
    }

    override fun newArray(size: Int): Array<ProfileName?> {
      return arrayOfNulls(size)
    }
  }
}
