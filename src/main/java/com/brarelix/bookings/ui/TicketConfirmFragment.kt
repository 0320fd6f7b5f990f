/*
 * Shows a review screen for an event booking before it is submitted. On creation it passes the
 * navigation arguments to TicketConfirmViewModel, then fills a RecyclerView with rows for holder
 * name, email, ticket count, schedule and location, read from that view model's booking and
 * details LiveData. Tapping confirm shows progress, clears the view model's enabled state and
 * submits the booking. The result or error LiveData then ends the screen through
 * TicketConfirmResultViewModel as Success, SoldOut or Error. The cancel menu item instead posts a
 * cancel event on that same result view model.
 */
package com.brarelix.bookings.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.bookings.R
import com.brarelix.bookings.databinding.TicketConfirmFragmentBinding
import com.brarelix.bookings.model.BookingResponse
import com.brarelix.bookings.model.EventBooking
import com.brarelix.bookings.model.TicketDetails
import com.brarelix.bookings.viewmodel.TicketConfirmViewModel
import com.brarelix.bookings.viewmodel.TicketConfirmViewModel.EventBookingFailureMessage
import com.brarelix.bookings.viewmodel.TicketConfirmViewModel.TicketBookingResult
import com.jalrovia.analytics.ScreenName
import com.jalrovia.common.appevent.AppEvent2
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.utils.loadHeroImage
import kotlinx.android.synthetic.main.ticket_confirm_fragment.*

class TicketConfirmFragment : BaseFragment2<TicketConfirmFragmentBinding, TicketConfirmViewModel, TicketConfirmFragment.TicketConfirmResultViewModel>() {

    override lateinit var viewModel: TicketConfirmViewModel

    override lateinit var resultViewModel: TicketConfirmResultViewModel

    override val layoutResId = R.layout.ticket_confirm_fragment

    override val screenName = ScreenName.EVENT_BOOKING_REVIEW

    private val navArgs by navArgs<EventBookingArgs>()

    // Read from the view model's LiveData on every access, so it is null whenever that LiveData
    // holds no value.
    private val booking: EventBooking?
        get() = viewModel.bookingLive.value

    private val ticketDetails: TicketDetails?
        get() = viewModel.detailsLive.value

    private lateinit var menuAdapter: ConfirmMenuAdapter

    // The rows are built once into a single list, with ticket rows before schedule and location,
    // and then handed to the adapter in one call.
    private fun populateMenu() {
        heroImageView.loadHeroImage(this, booking?.heroImageUrl)
        val items = mutableListOf<ConfirmMenuAdapter.Item>()
        addTicketRows(items)
        addScheduleItems(items)
        menuAdapter.setItems(items)
    }

    // The schedule row joins date and time with a comma, so a date "Sat" and a time "8pm" give
    // "Sat, 8pm". With no selected booking the schedule is null and that row is skipped.
    private fun addScheduleItems(items: MutableList<ConfirmMenuAdapter.Item>): List<ConfirmMenuAdapter.Item> {
        val selectedBooking = booking?.findSelectedBooking(booking)
        val schedule = if (selectedBooking != null) {
            selectedBooking.occurrenceDate + ", " + selectedBooking.occurrenceTime
        } else null

        if (!schedule.isNullOrBlank()) {
            items.add(ConfirmMenuAdapter.Row(R.drawable.ic_clock_light, schedule))
        }

        val location = this.booking?.displayLocation

        if (!location.isNullOrBlank()) {
            items.add(ConfirmMenuAdapter.Row(R.drawable.ic_location_light, location))
        }

        return items
    }

    // Name and email rows appear only when those values are non-null. The ticket count row is
    // always added, even when booking is null.
    private fun addTicketRows(items: MutableList<ConfirmMenuAdapter.Item>): List<ConfirmMenuAdapter.Item> {
        viewModel.ticketHolderName?.let {
            items.add(ConfirmMenuAdapter.Row(R.drawable.ic_user, it))
        }
        ticketDetails?.email?.let {
            items.add(ConfirmMenuAdapter.Row(R.drawable.ic_mail, it))
        }
        items.add(ConfirmMenuAdapter.Row(R.drawable.ic_tag, viewModel.getTicketCountText(requireContext(), booking)))
        return items
    }

    class TicketConfirmResultViewModel : BaseResultViewModel<TicketBookingResult>() {

        /**
         * Each cancel() sets a new AppEvent2 instance, so observers receive a fresh value even
         * when cancel is pressed more than once. LiveData.setValue must be called on the main
         * thread.
         */
        private val cancelEvents = MutableLiveData<AppEvent2<Unit>>()

        val cancelled: LiveData<AppEvent2<Unit>> = cancelEvents

        fun cancel() {
            cancelEvents.value = AppEvent2(Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the cancel item never appears.
        setHasOptionsMenu(true)
        // Loading happens in onCreate, before the view exists, so the view model has its arguments
        // by the time the view is set up.
        viewModel.load(navArgs.eventBooking, navArgs.ticketDetails)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancel) {
            resultViewModel.cancel()
            // Returning true marks the cancel item as handled, so the superclass never sees it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initBinding(activity: FragmentActivity, binding: TicketConfirmFragmentBinding) {
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: TicketConfirmViewModel) {
        val recyclerView: RecyclerView = confirmBookingRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        menuAdapter = ConfirmMenuAdapter()
        recyclerView.adapter = menuAdapter

        val confirmButton: Button = confirmBookingButton

        // Progress stays visible until the result or error observer below hides it.
        confirmButton.setOnClickListener {
            showProgress(true)
            viewModel.setEnabledState(false)
            viewModel.submitBooking(booking)
        }

        // This must run after menuAdapter is assigned; because menuAdapter is lateinit, an earlier
        // call would throw. It runs only once, so the rows show only the LiveData values present
        // at this moment.
        populateMenu()
        viewModel.resultLive.observe(viewLifecycleOwner, Observer {
            showProgress(false)
            processBookingResult(it)
        })

        // Any error is turned straight into an Error result, with no SoldOut check.
        viewModel.errorLive.observe(viewLifecycleOwner, Observer {
            showProgress(false)
            resultViewModel.complete(TicketBookingResult.Error(it))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A success with a non-null bookingId completes as Success only when an email is present;
    // otherwise it completes as Error with result.message. For a failure, a message equal to the
    // NOT_ENOUGH_INVENTORY enum name gives SoldOut, and any other message gives Error. For
    // example, success=false with message "NOT_ENOUGH_INVENTORY" gives SoldOut.
    private fun processBookingResult(result: BookingResponse) {
        if (result.success && result.bookingId != null) {
            ticketDetails?.email?.let {
                resultViewModel.complete(TicketBookingResult.Success(result))
            } ?: resultViewModel.complete(TicketBookingResult.Error(Throwable(result.message)))
        } else {
            when (result.message) {
                EventBookingFailureMessage.NOT_ENOUGH_INVENTORY.name -> resultViewModel.complete(TicketBookingResult.SoldOut)
                else -> resultViewModel.complete(TicketBookingResult.Error(Throwable(result.message)))
            }
        }
    }
}
