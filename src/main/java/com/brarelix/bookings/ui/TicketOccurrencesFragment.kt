/*
 * Shows the booking's occurrences as a vertical list and returns the booking with the chosen
 * occurrence through the result view model, while the toolbar cancel action cancels instead.
 * onViewCreated builds the RecyclerView and feeds TicketOccurrencesMenuAdapter from
 * navArgs.eventBooking.bookingInfo. A tap calls back into selectionListener, which records the
 * occurrence and completes. resultViewModel is lateinit, so a pick or cancel before it is assigned
 * throws.
 */
package com.brarelix.bookings.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.bookings.R
import com.brarelix.bookings.model.BookingInfo
import com.brarelix.bookings.model.EventBooking
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.list.ListItemDecoration

class TicketOccurrencesFragment : BaseFragment<TicketOccurrencesFragment.TicketOccurrencesResultViewModel>() {
    override val layoutResId = R.layout.ticket_occurrences_fragment
    /**
     * The navArgs delegate reads the fragment's arguments on first access, so it is only touched
     * from lifecycle callbacks and the selection callback, never at construction.
     */
    private val navArgs: TicketOccurrencesFragmentArgs by navArgs()
    override val screenName = ScreenName.EVENT_BOOKING_OCCURRENCES
    override lateinit var resultViewModel: TicketOccurrencesResultViewModel

    private lateinit var menuAdapter: TicketOccurrencesMenuAdapter

    /**
     * Called by the adapter with the tapped row. The row's occurrenceId is written into the
     * navigation argument's EventBooking itself, so the completed result carries it: tapping a row
     * with occurrenceId 7 completes with selectedOccurrenceId 7.
     */
    private fun selectionListener(bookingInfo: BookingInfo) {
        val eventBooking = navArgs.eventBooking
        eventBooking.selectedOccurrenceId = bookingInfo.occurrenceId

        resultViewModel.complete(eventBooking)
    }

    /**********************************************************************************************
     * Overrides
     *********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this flag the fragment's onCreateOptionsMenu is never called and the cancel item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the cancel item is handled here; returning true consumes the event, and other items
        // fall through to the base class.
        if (item.itemId == R.id.action_cancel) {
            resultViewModel.cancel()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ticketOccurrencesMenuRecyclerView = requireView().findViewById<RecyclerView>(R.id.ticketOccurrencesMenuRecyclerView)
        ticketOccurrencesMenuRecyclerView.layoutManager = LinearLayoutManager(ticketOccurrencesMenuRecyclerView.context)
        // The method reference hands selectionListener to the adapter as its row-click callback.
        menuAdapter = TicketOccurrencesMenuAdapter(ticketOccurrencesMenuRecyclerView.context, this::selectionListener)

        ticketOccurrencesMenuRecyclerView.adapter = menuAdapter

        // The same colour resource is passed for both the light and dark variants.
        ticketOccurrencesMenuRecyclerView.addItemDecoration(TicketOccurrencesDecoration(ticketOccurrencesMenuRecyclerView, ticketOccurrencesMenuRecyclerView.context, R.color.quartz, R.color.quartz))

        // Items are set after the adapter is attached, so the list fills as soon as the view is
        // laid out.
        val items = navArgs.eventBooking.bookingInfo
        menuAdapter.setItems(items)

    }

    /**********************************************************************************************
     * Inner Classes
     *********************************************************************************************/

    class TicketOccurrencesResultViewModel : BaseResultViewModel<EventBooking>()

    /**
     * Only the context and the two colour resources are forwarded to ListItemDecoration.
     */
    class TicketOccurrencesDecoration(recyclerView: RecyclerView, context: Context, lightRes: Int, darkRes: Int) : ListItemDecoration(context, lightRes, darkRes)

}
