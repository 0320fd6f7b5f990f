/*
 * Coordinates a multi-step ticket booking by holding the current booking and the ticket holder
 * details as LiveData, and turning each step's outcome into a ViewEvent on events. begin seeds
 * both values, taking the details from the user profile. observeAll then subscribes, with the
 * activity as lifecycle owner, to the result and cancel streams of the occurrence, selection,
 * details and confirm step view models. Each result replaces the stored booking or details and
 * posts a matching event, and each cancel posts Cancelled. A confirm success becomes Confirmed
 * only when the order id, ticket count and email are all known.
 */
package com.brarelix.bookings.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarelix.bookings.model.EventBooking
import com.brarelix.bookings.model.TicketDetails
import com.brarelix.bookings.ui.TicketConfirmFragment.TicketConfirmResultViewModel
import com.brarelix.bookings.ui.TicketDetailsFragment.TicketDetailsResultViewModel
import com.brarelix.bookings.ui.TicketOccurrencesFragment.TicketOccurrencesResultViewModel
import com.brarelix.bookings.ui.TicketSelectionFragment.TicketSelectionResultViewModel
import com.brarelix.jalrovia.account.manager.AccountManager
import com.jalrovia.common.appevent.AppEvent2
import com.jalrovia.common.appevent.AppEvents

class EventBookingViewModel(
    private val accountManager: AccountManager,
    private val ticketOccurrencesResultViewModel: TicketOccurrencesResultViewModel,
    private val ticketSelectionResultViewModel: TicketSelectionResultViewModel,
    private val ticketDetailsResultViewModel: TicketDetailsResultViewModel,
    private val ticketConfirmResultViewModel: TicketConfirmResultViewModel
) : ViewModel() {

    // used to record the state of the booking (bookingInfo and selected (occurrenceId)
    private val mutableBooking = MutableLiveData<EventBooking>()

    // public view of the current booking
    val booking: LiveData<EventBooking> = mutableBooking

    // used to record the entered ticket details
    private val mutableDetails = MutableLiveData<TicketDetails>()

    /**
     * Seeded from the profile in begin and replaced whenever the details step returns a result;
     * handleBookingResult reads the email from it.
     */
    val details: LiveData<TicketDetails> = mutableDetails

    sealed class ViewEvent {
        object OccurrenceChosen : ViewEvent()
        object SelectionChosen : ViewEvent()
        object Failed : ViewEvent()
        object Cancelled : ViewEvent()
        class Confirmed(val orderId: String, val ticketCount: Int, val email: String) : ViewEvent()
        object SoldOut : ViewEvent()
        object DetailsEntered : ViewEvent()
    }

    /**
     * Each post wraps the event in a new AppEvent2, so two identical events in a row are still two
     * separate values.
     */
    private val mutableEvents = MutableLiveData<AppEvent2<ViewEvent>>()
    val events: LiveData<AppEvent2<ViewEvent>> = mutableEvents

    fun begin(eventBooking: EventBooking) {
        mutableBooking.value = eventBooking
        // With no profile the details stay unset and Failed is posted, but the booking set just
        // above is kept.
        accountManager.userProfile?.let { profile ->
            // if we have a profile, then populate the ticket details with it
            mutableDetails.value =
                TicketDetails(profile.firstName, profile.lastName, profile.email)
        } ?: postEvent(ViewEvent.Failed)
    }

    /**
     * check if the booking has a single or a selected occurrence
     */
    fun isComplete(): Boolean {
        // Example: two bookingInfo entries with selectedOccurrenceId "occ-2" give true, and the
        // same entries with a blank id give false. A single entry is complete whatever the id, and
        // with no booking yet the result is false.
        return booking.value?.let {
            // if there is only one entry, then we don't have to worry on which one is selected
            return when {
                it.bookingInfo.size == 1 -> true
                !it.selectedOccurrenceId.isNullOrBlank() -> true
                else -> false
            }
        } ?: false
    }

    /**
     * Each observer writes its state before posting, so a listener reacting to the event already
     * sees the new booking or details. A cancel from any step maps to the same Cancelled event.
     */
    fun observeAll(activity: FragmentActivity) {
        AppEvents.observe(ticketOccurrencesResultViewModel.result, activity) {
            mutableBooking.value = it
            postEvent(ViewEvent.OccurrenceChosen)
        }

        AppEvents.observe(ticketOccurrencesResultViewModel.cancelled, activity) {
            postEvent(ViewEvent.Cancelled)
        }

        AppEvents.observe(ticketSelectionResultViewModel.result, activity) {
            mutableBooking.value = it
            postEvent(ViewEvent.SelectionChosen)
        }

        AppEvents.observe(ticketSelectionResultViewModel.cancelled, activity) {
            postEvent(ViewEvent.Cancelled)
        }

        AppEvents.observe(ticketDetailsResultViewModel.result, activity) {
            mutableDetails.value = it
            postEvent(ViewEvent.DetailsEntered)
        }

        AppEvents.observe(ticketDetailsResultViewModel.cancelled, activity) {
            postEvent(ViewEvent.Cancelled)
        }

        observeBookingResult(activity)

        AppEvents.observe(ticketConfirmResultViewModel.cancelled, activity) {
            postEvent(ViewEvent.Cancelled)
        }
    }

    /**
     * Both an Error outcome and a Success whose bookingResult is not successful end up as Failed,
     * so listeners cannot tell them apart.
     */
    private fun observeBookingResult(activity: FragmentActivity) {
        AppEvents.observe(ticketConfirmResultViewModel.result, activity) {
            when (it) {
                is TicketConfirmViewModel.TicketBookingResult.Success -> handleBookingResult(it)
                TicketConfirmViewModel.TicketBookingResult.SoldOut -> postEvent(ViewEvent.SoldOut)
                is TicketConfirmViewModel.TicketBookingResult.Error -> postEvent(ViewEvent.Failed)
            }
        }
    }

    /**
     * Setting LiveData.value must happen on the main thread, so begin and every observer callback
     * that posts must run there.
     */
    private fun postEvent(event: ViewEvent) {
        mutableEvents.value = AppEvent2(event)
    }

    private fun handleBookingResult(it: TicketConfirmViewModel.TicketBookingResult.Success) {
        val bookingResult = it.bookingResult
        if (bookingResult.isSuccessful) {
            val selectedBookingInfo = booking.value?.findSelectedBooking(booking.value)
            val orderId = bookingResult.orderId

            val ticketCount = selectedBookingInfo?.selectedTicketCount
            val email = details.value?.email
            // Example: orderId "A1", three selected tickets and a known email give Confirmed("A1",
            // 3, email). If begin found no profile and the details step never returned, the email
            // is null and Failed is posted instead.
            if (orderId != null && ticketCount != null && email != null)
                postEvent(
                    ViewEvent.Confirmed(
                        orderId,
                        ticketCount,
                        email
                    )
                )
            else postEvent(
                ViewEvent.Failed
            )
        } else {
            postEvent(ViewEvent.Failed)
        }
    }
}
