/*
 * Lets the user pick a ticket count with a NumberPicker and completes the result with the booking
 * that TicketSelectionViewModel builds from that count. onCreate obtains the fragment-scoped view
 * model and seeds it with the navigation argument's EventBooking. This seeding must come first
 * because onViewCreated reads the picker's min, max and initial values from the view model. The
 * Continue button triggers submitTickets, and the cancel menu item cancels the flow.
 */
package com.brarelix.bookings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import com.brarelix.bookings.R
import com.brarelix.bookings.databinding.FragmentTicketSelectionBinding
import com.brarelix.bookings.model.EventBooking
import com.brarelix.bookings.viewmodel.TicketSelectionViewModel
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel

class TicketSelectionFragment : BaseFragment<TicketSelectionFragment.TicketSelectionResultViewModel>() {
    override val layoutResId = R.layout.ticket_selection_fragment
    private val navArgs: TicketSelectionFragmentArgs by navArgs()
    override val screenName = ScreenName.EVENT_BOOKING_TICKETS

    override lateinit var resultViewModel: TicketSelectionResultViewModel
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TicketSelectionViewModel

    /**
     * Reads the picker's value at click time. When createBooking returns null, nothing is
     * completed and the screen stays as it is.
     */
    private fun submitTickets() {
        val ticketsNumPicker = requireView().findViewById<NumberPicker>(R.id.ticketsNumPicker)
        val eventBooking = viewModel.createBooking(ticketsNumPicker.value)
        if (eventBooking != null) {
            resultViewModel.complete(eventBooking)
        }
    }

    /**********************************************************************************************
     * Overrides
     *********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // ViewModelProvider(this) returns the same instance across configuration changes, but
        // setup is still called again on every onCreate.
        viewModel = ViewModelProvider(this).get(TicketSelectionViewModel::class.java)
        viewModel.setup(navArgs.eventBooking)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false so the fragment manager attaches the root. Setting lifecycleOwner
        // lets LiveData bindings in the layout follow this fragment's lifecycle.
        val binding = DataBindingUtil.inflate<FragmentTicketSelectionBinding>(inflater, layoutResId, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancel) {
            resultViewModel.cancel()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ticketsNumPicker = requireView().findViewById<NumberPicker>(R.id.ticketsNumPicker)
        // Both bounds are set before the value because NumberPicker clamps the value into the
        // current range; for example, an initial 2 within 1..8 stays 2. NumberPicker also rejects
        // negative bounds with IllegalArgumentException.
        ticketsNumPicker.maxValue = viewModel.maxTickets()
        val ticketsNumPicker2 = requireView().findViewById<NumberPicker>(R.id.ticketsNumPicker)
        ticketsNumPicker2.minValue = viewModel.minTickets()
        val ticketsNumPicker3 = requireView().findViewById<NumberPicker>(R.id.ticketsNumPicker)
        ticketsNumPicker3.value = viewModel.initialTickets()
        // Each tap re-reads the picker, so only the count at the moment of the tap is submitted.
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { submitTickets() }
    }

    /**********************************************************************************************
     * Inner Classes
     *********************************************************************************************/

    class TicketSelectionResultViewModel : BaseResultViewModel<EventBooking>()

}
