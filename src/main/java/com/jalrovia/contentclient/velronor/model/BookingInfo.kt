/*
 * Wraps a booking-info success fragment, exposing its ticket limit and a bookability entry for
 * each occurrence.
 */
package com.jalrovia.contentclient.velronor.model

import v2.fragment.BookingInfoSuccessFragment

data class BookingInfo(val bookingInfoSuccess: BookingInfoSuccessFragment) {

    /**
     * Null when the fragment has no bookability list.
     */
    val bookingOccurrencesInfo: List<BookingOccurrencesInfo>? =
        this.bookingInfoSuccess.occurrencesBookability?.map {
            BookingOccurrencesInfo(
                it,
            )
        }
    val maxTickets: Int = this.bookingInfoSuccess.maxTickets
}
