/*
 * Shows a saved parking payment card and offers a one-entry menu for deleting it. During setup,
 * the view model is asked to load the card and the menu list is attached to the recycler view.
 * After that, the observed card is bound into the layout, and the result of a removal either leads
 * to parking home or shows an error dialog. Removal happens only after the user confirms in a
 * dialog.
 */
package com.brarelix.jalrovia.parking.payment.ui

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.databinding.ParkingPaymentViewFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.navigateIfCurrent
import app.ui.helpers.showDialog
import app.ui.helpers.showErrorDialog
import javax.inject.Inject

@AndroidEntryPoint
class ViewPaymentMethodFragment :
    Hilt_ViewPaymentMethodFragment<ParkingPaymentViewFragmentBinding, ViewPaymentMethodViewModel, CompletableViewModel>() {
    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override val viewModel: ViewPaymentMethodViewModel by viewModels()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ParkingPaymentViewFragmentBinding =
        ParkingPaymentViewFragmentBinding::inflate

    private val menuAdapter = ItemListAdapter()

    override var enableSecureScreenshot = true

    override fun initUseCaseViewModel(view: View, viewModel: ViewPaymentMethodViewModel) {
        // The load starts here, and creditCardData delivers the card to the observer registered in
        // initDataBinding.
        viewModel.loadCreditCard()

        menuAdapter.setItems(menuItems)

        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }

    override fun initDataBinding() {
        appBarInteractions.updateAppBar()
        val fragmentBinding = binding
        viewModel.creditCardData.observe(viewLifecycleOwner) { creditCard ->
            fragmentBinding.card = creditCard
        }

        // A true result leaves this screen; a false result keeps the user here and shows a generic
        // error.
        viewModel.removeCardSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                // The current destination id is passed alongside the target, parkingHomeFragment.
                findNavController().navigateIfCurrent(
                    R.id.viewPaymentMethodFragment,
                    R.id.parkingHomeFragment,
                )
            } else {
                showErrorDialog(getString(R.string.generic_message_error_dialog), R.string.title_error_dialog)
            }
        }
    }
    /**
     * This list is built when the fragment is constructed, so it already exists when
     * initUseCaseViewModel hands it to the adapter; viewModel is only read when the item is
     * clicked.
     */
    private val menuItems = listOf(
        ItemListAdapter.ChevronItem(
            iconRes = R.drawable.ic_delete,
            titleResId = R.string.parking_menu_payment_delete,
            onClick = {
                showDialog(
                    title = getString(R.string.parking_payment_delete_confirm_title),
                    message = getString(R.string.parking_payment_delete_confirm_message),
                    positive = getString(R.string.parking_payment_delete_confirm_action),
                    negative = getString(R.string.cancel),
                ) { dialog ->
                    if (dialog.which == BUTTON_POSITIVE) {
                        viewModel.removeCreditCard()
                    }
                }
            },
        ),
    )
}
