/*
 * Holds an event, its list of bookable occurrences and the one the user picked, derives analytics
 * parameters from them, and parcels the whole graph. findSelectedBooking resolves the chosen
 * BookingInfo, and buildTrackingParams then reads that entry's date-time and ticket quantity.
 * Parceling writes the scalar fields, then a count-prefixed run of nested BookingInfo records,
 * then the timezone, and EventBookingCreator must read them back in that same order.
 */
package com.brarelix.bookings.model

import android.os.Parcel
import android.os.Parcelable
import com.jalrovia.analytics.ParameterName

class EventBooking(
    private val eventSlug: String?,
    private val storeSlug: String?,
    val eventId: String?,
    val eventTitle: String?,
    val eventDescription: String?,
    val heroImageUrl: String?,
    var selectedOccurrenceId: String?,
    val displayLocation: String?,
    val maxTickets: Int?,
    val bookingInfo: List<BookingInfo>,
    private val relativeTimezone: String?
) : Parcelable {

    /**
     * Works on the passed booking, not on this instance: a null argument yields null, and a
     * booking with neither slug yields an empty map.
     */
    fun toTrackingParams(booking: EventBooking?): Map<ParameterName, String>? {
        return booking?.let { nonNullEventBooking ->
            mutableMapOf<ParameterName, String>().apply {
                nonNullEventBooking.eventSlug?.let { put(ParameterName.EVENT, it) }
                nonNullEventBooking.storeSlug?.let { put(ParameterName.STORE, it) }
            }
        }
    }

    /**
     * Keys are added only for non-null inputs, so the map may be empty, and every value put is a
     * String even though the map is typed Any.
     */
    fun buildTrackingParams(context: String?, orderNumber: String?): Map<ParameterName, Any> {
        val selectedBooking = findSelectedBooking(this)

        return mutableMapOf<ParameterName, Any>().apply {
            context?.let { put(ParameterName.CONTEXT, it) }
            eventSlug?.let { put(ParameterName.EVENT, it) }
            storeSlug?.let { put(ParameterName.STORE, it) }

            if (selectedBooking != null) {
                // The date-time is recorded only when an occurrence was explicitly chosen, not
                // when findSelectedBooking fell back to the first entry.
                if (!selectedOccurrenceId.isNullOrBlank()) {
                    selectedBooking.startDateTime?.let { put(ParameterName.EVENT_DATETIME, it) }
                }
                selectedBooking.selectedTicketCount?.let {
                    // A zero or negative count is left out, so 3 tickets give "3" but 0 adds no
                    // key.
                    if (it > 0) put(ParameterName.EVENT_TICKET_QUANTITY, it.toString())
                }
            }

            orderNumber?.let { put(ParameterName.EVENT_ORDER_NUMBER, it) }
        }
    }

    /**
     * A selected id that matches no entry returns null rather than falling back, and a blank id on
     * an empty list also returns null.
     */
    fun findSelectedBooking(booking: EventBooking?): BookingInfo? {
        return booking?.let { nonNullBooking ->
            if (!nonNullBooking.selectedOccurrenceId.isNullOrBlank()) {
                nonNullBooking.bookingInfo.firstOrNull { it.occurrenceId == nonNullBooking.selectedOccurrenceId }
            } else {
                // No occurrence selected: use the first one
                nonNullBooking.bookingInfo.firstOrNull()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventSlug)
        parcel.writeString(storeSlug)
        parcel.writeString(eventId)
        parcel.writeString(eventTitle)
        parcel.writeString(eventDescription)
        parcel.writeString(heroImageUrl)
        parcel.writeString(selectedOccurrenceId)
        parcel.writeString(displayLocation)
        if (maxTickets != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxTickets)
        } else {
            parcel.writeInt(0)
        }
        // Nested entries are written inline by their own writeToParcel, without class information,
        // after their count: two entries give 2 followed by both records.
        parcel.writeInt(bookingInfo.size)
        bookingInfo.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(relativeTimezone)
    }

    companion object {
        @JvmField
        val CREATOR = EventBookingCreator()
    }

    class EventBookingCreator : Parcelable.Creator<EventBooking> {
        override fun createFromParcel(parcel: Parcel): EventBooking {
            return EventBooking(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                mutableListOf<BookingInfo>().apply {
                    // This count must be the one written before the entries, and entries are
                    // rebuilt through BookingInfo.CREATOR directly to match the inline write.
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        add(BookingInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventBooking?> {
            return arrayOfNulls(size)
        }
    }
}
