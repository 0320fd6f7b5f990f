/*
 * Collects the ticket holder's details for a booking. onCreate creates a TicketDetailsViewModel
 * scoped to this fragment and loads it with the navigation bookingId. onCreateView then binds that
 * view model to the data-binding layout. Continue runs the view model's validation; when
 * validation passes and detailsLive holds a value, it hides the keyboard and completes the result
 * view model with those details. The cancel menu item cancels the result view model instead.
 */
package com.brarelix.bookings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.brarelix.bookings.R
import com.brarelix.bookings.databinding.TicketDetailsFragmentBinding
import com.brarelix.bookings.model.TicketDetails
import com.brarelix.bookings.viewmodel.TicketDetailsViewModel
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.CancellableResultViewModel
import com.jalrovia.design.utils.KeyboardUtils
import kotlinx.android.synthetic.main.ticket_details_fragment.*

class TicketDetailsFragment : BaseFragment<TicketDetailsFragment.TicketDetailsResultViewModel>() {

    override val layoutResId = R.layout.ticket_details_fragment

    override lateinit var resultViewModel: TicketDetailsResultViewModel

    lateinit var binding: TicketDetailsFragmentBinding

    lateinit var viewModel: TicketDetailsViewModel

    override val screenName = ScreenName.EVENT_BOOKING_DETAILS

    private val navArgs by navArgs<TicketSelectionFragmentArgs>()

    // The value this screen completes with is the TicketDetails taken from detailsLive.
    class TicketDetailsResultViewModel : CancellableResultViewModel<TicketDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model is created here because onCreateView reads it. Since it is lateinit, any
        // access before this line would throw.
        viewModel = ViewModelProvider(this).get(TicketDetailsViewModel::class.java)
        viewModel.load(navArgs.bookingId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Setting a lifecycle owner lets LiveData-backed bindings in the layout update while the
        // fragment is active.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel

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

        continueButton.setOnClickListener {
            if (viewModel.validate(requireContext())) {
                // If validation passes but detailsLive has no value, the click does nothing and
                // the screen stays open.
                viewModel.detailsLive.value?.let {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    resultViewModel.complete(it)
                }
            }
        }

        contentView.setOnTouchListener { _, _ ->
            // Hide keyboard if it's shown
            KeyboardUtils.hideKeyboard(requireActivity())
            // Returning true marks the touch as handled by contentView after the keyboard is
            // hidden.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
