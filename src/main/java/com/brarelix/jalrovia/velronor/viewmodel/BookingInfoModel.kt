/*
 * Derives one booking status from a list of occurrences or, when that list is null, from a web
 * call-to-action string, then maps it to view visibilities and label text. The status is computed
 * once at construction and cached, so every getter reads that value. Only the free-booking check
 * in getBookingVisibility reads the list again.
 */
package com.brarelix.jalrovia.velronor.viewmodel

import android.content.Context
import android.view.View

import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.model.BookingOccurrencesInfo

import java.math.BigDecimal
import java.util.Locale

class BookingInfoModel(
    private val bookingOccurrences: MutableList<BookingOccurrencesInfo>?,
    private val bookNowCallToAction: String?
) {

    enum class BookingStatus {
        NONE, SOLD_OUT, TICKETS_CLOSED, WEB
    }

    /**
     * This runs while the object is being built; the constructor properties are already assigned
     * by then.
     */
    private val bookingStatus = computeStatus()

    private fun computeStatus(): BookingStatus {
        val localOccurrences = bookingOccurrences

        if (localOccurrences != null) {
            var soldOutCount = 0
            var closedCount = 0

            for (occurrence in localOccurrences) {
                when {
                    // A null ticket count does not equal 0, so it counts as neither sold out nor
                    // closed. A sold-out occurrence is never also counted as closed.
                    occurrence.availableTickets == 0 -> {
                        soldOutCount++
                    }
                    occurrence.isBookingClosed == true -> {
                        closedCount++
                    }
                }
            }
            return when {
                // Example: two occurrences with 0 tickets and one closed gives 2 + 1 == 3, so
                // SOLD_OUT. An empty list gives 0 == 0 on the next line, so TICKETS_CLOSED.
                soldOutCount > 0 && soldOutCount + closedCount == localOccurrences.size -> BookingStatus.SOLD_OUT
                closedCount == localOccurrences.size -> BookingStatus.TICKETS_CLOSED
                else -> BookingStatus.NONE
            }
        }
        // Only reached when the list is null, so a non-null list never yields WEB.
        if (bookNowCallToAction != null) {
            return BookingStatus.WEB
        }
        return BookingStatus.NONE
    }

    /**
     * Returns true at the first occurrence priced at zero, not sold out and explicitly open; a
     * null isBookingClosed fails the check. compareTo ignores scale, unlike equals, so 0.00
     * matches ZERO.
     */
    private fun hasFreeBooking(occurrences: MutableList<BookingOccurrencesInfo>): Boolean {
        for (occurrence in occurrences) {
            val price = occurrence.price

            // Price can be x.00, x.0, or x.
            if (price != null && price.compareTo(BigDecimal.ZERO) == 0
                && occurrence.availableTickets != 0
                && occurrence.isBookingClosed == false
            ) {
                return true
            }
        }
        return false
    }

    fun getBookNowCallToAction(): String? {
        return when (bookingStatus) {
            BookingStatus.WEB -> bookNowCallToAction
            else -> null
        }
    }

    fun getBookingVisibility(): Int {
        return when (bookingStatus) {
            BookingStatus.WEB -> View.VISIBLE
            BookingStatus.SOLD_OUT -> View.GONE
            BookingStatus.TICKETS_CLOSED -> View.GONE
            else -> {
                // Only NONE reaches here. The button shows only if some occurrence is free and
                // open; a null list leaves it gone.
                with(bookingOccurrences) {
                    this?.let {
                        if (hasFreeBooking(this)) {
                            return View.VISIBLE
                        }
                    }
                }
                View.GONE
            }
        }
    }

    fun getStatusText(context: Context): String {
        return when (bookingStatus) {
            BookingStatus.SOLD_OUT -> context.getString(R.string.sold_out).uppercase(Locale.ROOT)
            BookingStatus.TICKETS_CLOSED -> context.getString(R.string.tickets_closed).uppercase(Locale.ROOT)
            else -> ""
        }
    }

    /**
     * Sold out and closed share one badge, and getStatusText supplies its label.
     */
    fun getSoldOutVisibility(): Int {
        return when (bookingStatus) {
            BookingStatus.SOLD_OUT -> View.VISIBLE
            BookingStatus.TICKETS_CLOSED -> View.VISIBLE
            else -> {
                View.GONE
            }
        }
    }
}
