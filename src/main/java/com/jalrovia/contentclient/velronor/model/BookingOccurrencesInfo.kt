/*
 * Flattens one occurrence's bookability entry into plain properties. All of them are read eagerly
 * during construction, so a bad price value fails when the object is created rather than when the
 * property is read.
 */
package com.jalrovia.contentclient.velronor.model

import java.math.BigDecimal

import v2.fragment.BookingInfoSuccessFragment

data class BookingOccurrencesInfo(val occurrencesBookability: BookingInfoSuccessFragment.OccurrencesBookability) {

    val occurrenceId: String = this.occurrencesBookability.occurrenceId
    val availableTickets: Int = this.occurrencesBookability.availableTickets
    val bookableId: String = this.occurrencesBookability.bookableId
    val isBookingClosed: Boolean = this.occurrencesBookability.isBookingClosed

    // The price scalar is untyped; a missing value fails the cast.
    val price: BigDecimal = this.occurrencesBookability.price.value as BigDecimal
}
