/*
 * Success screen on ResultFragment that reads the booking from its "ARG_EVENT" argument and acts
 * on the alert's result. The secondary action opens a prefilled calendar insert screen for the
 * selected occurrence, and any other result finishes the host activity. newInstance packs the
 * booking and alert model under "ARG_EVENT" and "ARG_MODEL". analyticsWorkflow is completed on the
 * calendar action and succeeded in onDestroy, and both calls are skipped while it is null.
 */
package com.brarelix.bookings.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcelable
import android.provider.CalendarContract
import androidx.core.os.bundleOf
import com.brarelix.bookings.R
import com.brarelix.bookings.model.EventBooking
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ParameterName
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.result.ResultFragment
import com.jalrovia.design.utils.showAlert

class TicketSuccessFragment : ResultFragment() {
    /**
     * The safe cast yields null when the argument is missing or not an EventBooking. The value is
     * computed once, on first read.
     */
    private val eventBookingLazy = lazy { arguments?.getParcelable<Parcelable>("ARG_EVENT") as? EventBooking }
    private var analyticsWorkflow: AnalyticsWorkflow? = null
    private val eventBooking: EventBooking?
        get() {
            return eventBookingLazy.value
        }

    private fun addToCalendar() {
        analyticsWorkflow?.let {
            it.complete(analyticsClient)

        }
        // The calendar event is tracked before the intent is built, and an empty map is sent when
        // there is no booking.
        analyticsClient.trackEvent(EventName.EVENT_CALENDAR, analyticsParams ?: emptyMap())
        val _eventBooking = eventBooking
        // A null booking leaves bookingInfo null, so the begin and end extras are put as null.
        val bookingInfo = _eventBooking?.findSelectedBooking(_eventBooking)

        val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            // Start and end times are passed as epoch milliseconds, which is what CalendarContract
            // expects.
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, bookingInfo?.startAt?.toEpochMilli())
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, bookingInfo?.endAt?.toEpochMilli())
            putExtra(CalendarContract.Events.TITLE, _eventBooking?.eventTitle)
            putExtra(CalendarContract.Events.DESCRIPTION, _eventBooking?.eventDescription)
            putExtra(CalendarContract.Events.EVENT_LOCATION, _eventBooking?.displayLocation)
            data = CalendarContract.Events.CONTENT_URI
        }
        // When no app handles the insert intent, an alert is shown instead of letting
        // ActivityNotFoundException escape.
        try {
            activity?.startActivity(calendarIntent)
        } catch (e: ActivityNotFoundException) {
            showAlert(R.string.calendar_not_found_message, R.string.calendar_not_found_title)
        }

    }

    /**
     * Recomputed on every read from the lazily loaded booking.
     */
    private val analyticsParams: Map<ParameterName, Any>?
        get() {
            val eventBooking = eventBooking
            return eventBooking?.toTrackingParams(eventBooking)
        }

    override fun completeResult(result: AlertResult) {
        when (result) {
            AlertResult.SECONDARY -> addToCalendar()
            else -> {
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        analyticsWorkflow?.succeed(analyticsClient)
        super.onDestroy()
    }

    /**
     * Callers build the fragment through newInstance so the argument keys match the one read by
     * eventBookingLazy.
     */
    companion object Factory {

        fun newInstance(eventBooking: EventBooking, alertModel: AlertModel): TicketSuccessFragment {
            return TicketSuccessFragment().apply {
                arguments = bundleOf(
                    "ARG_MODEL" to alertModel,
                    "ARG_EVENT" to eventBooking
                )
            }
        }
    }

}
