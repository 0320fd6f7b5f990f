/*
 * Backs the ticket confirmation step. load stores the booking and the holder details, and
 * submitBooking builds a BookEventUseCase.Input from the selected booking entry and those details.
 * It hands that input to the inherited submit, passing resultState for results and errorState for
 * errors. BookEventUseCase forwards the input fields to the repository's bookEvent call.
 * enabledStateLive starts true and changes only through setEnabledState, and TicketBookingResult
 * is the serializable outcome type that EventBookingViewModel maps to its own events.
 */
package com.brarelix.bookings.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.bookings.R
import com.brarelix.bookings.model.BookingResult
import com.brarelix.bookings.model.EventBooking
import com.brarelix.bookings.model.TicketDetails
import com.brarelix.bookings.repository.EventBookingRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.SingleUseCaseViewModel
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable
import java.io.Serializable

class TicketConfirmViewModel(bookEventUseCase: BookEventUseCase) :
    SingleUseCaseViewModel<TicketConfirmViewModel.BookEventUseCase.Input, BookingResult>(
        bookEventUseCase
    ) {

    private val bookingState = MutableLiveData<EventBooking>()
    val bookingLive: LiveData<EventBooking> = bookingState

    private val detailsState = MutableLiveData<TicketDetails>()
    val detailsLive: LiveData<TicketDetails> = detailsState

    private val errorState = MutableLiveData<Throwable>()
    val errorLive: LiveData<Throwable> = errorState

    private val resultState = MutableLiveData<BookingResult>()
    val resultLive: LiveData<BookingResult> = resultState

    /**
     * Starts true so that readers of enabledStateLive see a value before any setEnabledState call.
     */
    private val enabledState = MutableLiveData<Boolean>().apply {
        this.value = true
    }

    val enabledStateLive: LiveData<Boolean> = enabledState

    fun setEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }

    /**
     * Example: first name "Ana" with a null last name gives "Ana " with a trailing space, and both
     * names null give a single space. Before load the value is null.
     */
    val ticketHolderName: String?
        get() {
            val details = detailsState.value
            return details?.let {
                "${details.firstName ?: ""} ${details.lastName ?: ""}"
            }
        }

    /**
     * Must run before submitBooking, which reads the names from detailsState rather than from its
     * argument; the booking stored here is not used by submitBooking.
     */
    fun load(
        eventBooking: EventBooking,
        ticketDetails: TicketDetails
    ) {
        bookingState.value = eventBooking
        detailsState.value = ticketDetails
    }

    // driver to submit the booking
    fun submitBooking(eventBooking: EventBooking?) {

        val bookingInfo = eventBooking?.findSelectedBooking(eventBooking)

        val bookableId = bookingInfo?.bookableId
        val eventId = eventBooking?.eventId
        val ticketCount = bookingInfo?.selectedTicketCount
        val occurrenceId = bookingInfo?.occurrenceId
        val firstName = detailsState.value?.firstName
        val lastname = detailsState.value?.lastName

        // If any of the six values is missing, the call returns without submitting and without
        // posting to errorLive, so the caller gets no signal.
        if (bookableId != null && ticketCount != null && eventId != null && occurrenceId != null && firstName != null && lastname != null) {
            val input = BookEventUseCase.Input(
                bookableId,
                ticketCount,
                eventId,
                occurrenceId,
                firstName,
                lastname
            )

            submit(
                input,
                BookEventUseCase::class.java,
                resultState,
                error = errorState
            )
        }
    }

    class BookEventUseCase(
        private val eventBookingRepository: EventBookingRepository,
        useCaseSchedulers: Schedulers
    ) : UseCase<BookEventUseCase.Input, BookingResult>(
        useCaseSchedulers
    ) {
        /**
         * The Input fields are passed positionally, so their order has to match the order of
         * bookEvent's parameters.
         */
        override fun observable(params: Input): Observable<BookingResult> {
            return eventBookingRepository.bookEvent(
                params.bookableId,
                params.tickets,
                params.eventId,
                params.occurrenceId,
                params.firstname,
                params.lastname
            )
        }

        data class Input(
            val bookableId: String,
            val tickets: Int,
            val eventId: String,
            val occurrenceId: String,
            val firstname: String,
            val lastname: String
        )
    }

    sealed class TicketBookingResult : Serializable {
        class Success(val bookingResult: BookingResult) : TicketBookingResult()
        /**
         * readResolve returns the existing object on deserialization, so a deserialized SoldOut
         * still matches the object check in EventBookingViewModel.
         */
        object SoldOut : TicketBookingResult() {
            private fun readResolve(): Any = SoldOut
        }
        class Error(private val throwable: Throwable) : TicketBookingResult()
    }

    fun getTicketCountText(
        context: Context,
        eventBooking: EventBooking?
    ): String {
        // Falls back to 1 when there is no booking, the selected occurrence is not in bookingInfo,
        // or there is no selection and bookingInfo is empty. With no selection the first entry is
        // used.
        val count = eventBooking?.run {

            val occurId = selectedOccurrenceId

            if (occurId.isNullOrBlank()) {
                bookingInfo.firstOrNull()?.selectedTicketCount
            } else {
                // Example: entries (A, 2) and (B, 3) with selection B give 3, while selection C
                // matches nothing and gives 1.
                bookingInfo.firstOrNull { it.occurrenceId == occurId }?.selectedTicketCount
            }

        } ?: 1

        return context.resources.getQuantityString(R.plurals.tickets_count, count, count)
    }

    enum class EventBookingFailureMessage {
        NOT_ENOUGH_INVENTORY,
        MAX_TICKETS_EXCEEDED,
        TICKET_SALES_CLOSED,
        TICKET_SALES_PAUSED,
        BOOKABLE_ID_NOT_FOUND,
        PROCESSING_ERROR,
        INVALID_EVENT_OR_OCCURRENCE,
        INVALID_CUSTOMER
    }
}
