/*
 * Carries an optional id with optional start and end instants and makes them Parcelable by hand,
 * writing the id as a string and each Instant as a Serializable.
 */
package com.brarelix.jalrovia.velronor.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

/**
 * Model class containing start and end date/time for a single occurrence
 */
@SuppressLint("ParcelCreator")
data class Occurrence(val id: String?, val startAt: Instant?, val endAt: Instant?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            // Serializable framing lets a null start or end survive the round trip as null.
            writeSerializable(startAt)
            writeSerializable(endAt)
        }
    }

    companion object CREATOR : Parcelable.Creator<Occurrence> {
        override fun createFromParcel(parcel: Parcel): Occurrence {
            // Fields are read in the same order writeToParcel wrote them; changing either order
            // without the other would swap or corrupt the values.
            return Occurrence(
                parcel.readString(),
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int): Array<Occurrence?> {
            return arrayOfNulls(size)
        }
    }
}
