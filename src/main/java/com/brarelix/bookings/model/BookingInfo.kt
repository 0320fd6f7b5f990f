/*
 * Describes one bookable occurrence of an event, with its ticket counts, timing and price, and
 * lets it pass between Android components as a Parcelable. writeToParcel flattens the fields into
 * a fixed sequence and BookingInfoCreator reads that sequence back, so both must list fields in
 * identical order. Nullable numbers and flags carry a leading presence marker, while Instant and
 * BigDecimal go through Java serialization.
 */
package com.brarelix.bookings.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import org.threeten.bp.Instant

class BookingInfo(
    val bookableId: String?,
    val occurrenceId: String?,
    val availableTickets: Int?,
    val occurrenceDate: String?,
    val occurrenceTime: String?,
    val startDateTime: String?,
    var selectedTicketCount: Int?,
    val isBookingClosed: Boolean?,
    val startAt: Instant?,
    val endAt: Instant?,
    val price: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int or Boolean is written as a marker (1 present, 0 null) followed by the
     * value only when present: availableTickets 5 gives 1,5, and null gives a lone 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookableId)
        parcel.writeString(occurrenceId)
        if (availableTickets != null) {
            parcel.writeInt(1)
            parcel.writeInt(availableTickets)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(occurrenceDate)
        parcel.writeString(occurrenceTime)
        parcel.writeString(startDateTime)

        if (selectedTicketCount != null) {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after its null check.
            parcel.writeInt(selectedTicketCount!!)
        } else {
            parcel.writeInt(0)
        }

        if (isBookingClosed != null) {
            parcel.writeInt(1)
            // true becomes 1,1 and false becomes 1,0; the reader turns the second value back into
            // a Boolean by comparing it with 0.
            parcel.writeInt(if (isBookingClosed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(endAt)
        parcel.writeSerializable(price)
    }

    companion object {
        @JvmField
        val CREATOR = BookingInfoCreator()
    }

    class BookingInfoCreator : Parcelable.Creator<BookingInfo> {
        override fun createFromParcel(parcel: Parcel): BookingInfo {
            // Reads in exactly the order writeToParcel wrote, marker first, so one extra or
            // missing read shifts every later field.
            return BookingInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<BookingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
