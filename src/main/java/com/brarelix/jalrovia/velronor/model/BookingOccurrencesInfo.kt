package com.brarelix.jalrovia.velronor.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.math.BigDecimal

/**
 * A model class that holds piece of information about bookable occurrence. It's possible that some of the fields
 * are null. Therefore, extra precaution have to be taken when considering this model class.
 */
data class BookingOccurrencesInfo(
    val occurrenceId: String?,
    val availableTickets: Int?,
    val bookableId: String?,
    val isBookingClosed: Boolean?,
    val price: BigDecimal?
) : Serializable, Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. Changing one order without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readSerializable() as? BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, parcelableFlag: Int) {
        parcel.writeString(occurrenceId)
        // A null ticket count is written as 0, so it comes back as 0, not null.
        parcel.writeInt(availableTickets ?: 0)
        parcel.writeString(bookableId)
        // A null flag is written as 0, so it comes back as false.
        parcel.writeInt(if (isBookingClosed == true) 1 else 0)
        parcel.writeSerializable(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingOccurrencesInfo> =
            object : Parcelable.Creator<BookingOccurrencesInfo> {

                override fun createFromParcel(parcel: Parcel): BookingOccurrencesInfo =
                    BookingOccurrencesInfo(parcel)

                override fun newArray(size: Int): Array<BookingOccurrencesInfo?> = arrayOfNulls(size)
            }
    }
}
