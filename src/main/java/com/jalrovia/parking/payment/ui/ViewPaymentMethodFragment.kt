/*
 * Shows one stored credit card and a menu whose only item deletes it after confirmation.
 * initBinding feeds the card LiveData into the binding and reacts to the removal outcome.
 * initUseCaseViewModel loads the card and fills the menu list. A confirmed delete calls
 * removeCreditCard, and the removeCardSuccess value then either navigates home or shows an error
 * dialog.
 */
package com.jalrovia.parking.payment.ui

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.utils.safeNavigate
import com.jalrovia.design.utils.showConfirmDialog
import com.jalrovia.design.utils.showMessageDialog
import com.jalrovia.parking.payment.model.CreditCardModel
import com.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.ParkingPaymentViewFragmentBinding

class ViewPaymentMethodFragment :
    BaseFragment2<ParkingPaymentViewFragmentBinding, ViewPaymentMethodViewModel, ArchUiEvent>() {

    override lateinit var viewModel: ViewPaymentMethodViewModel
    override val layoutResId: Int
        get() = R.layout.parking_payment_view_fragment

    private val menuAdapter = SimpleSectionedMenuAdapter()
    /**
     * The listener lambda reads viewModel only when clicked, so building this list at construction
     * does not touch the lateinit field early.
     */
    private val menuItems: List<SimpleSectionedMenuAdapter.ChevronItem> =
        listOf(
            SimpleSectionedMenuAdapter.ChevronItem(
                drawableRes = R.drawable.ic_delete,
                labelRes = R.string.parking_menu_payment_delete,
                listener = {
                    showConfirmDialog(
                        message = getString(R.string.parking_payment_delete_confirm_message),
                        titleRes = R.string.parking_payment_delete_confirm_title,
                        positiveButtonRes = R.string.parking_payment_delete_confirm_action,
                        negativeButtonRes = R.string.cancel
                    ) { which ->
                        if (which == BUTTON_POSITIVE) {
                            // Only the positive button removes the card; cancel or dismissal does
                            // nothing.
                            viewModel.removeCreditCard()
                        }
                    }
                }
            )
        )

    override fun initBinding(
        activity: FragmentActivity,
        binding: ParkingPaymentViewFragmentBinding
    ) {
        viewModel.apply {
            // Both observers follow the view lifecycle, so they are removed when the view is
            // destroyed and re-added with a new one.
            creditCardData.observe(
                viewLifecycleOwner,
                Observer { cardModel: CreditCardModel -> binding.setCard(cardModel) })
            removeCardSuccess.observe(
                viewLifecycleOwner,
                Observer { success: Boolean ->
                    if (success) {
                        // Success leaves this screen for parking home, because the card it showed
                        // is gone.
                        this@ViewPaymentMethodFragment.findNavController().safeNavigate(
                            fromId = R.id.viewPaymentMethodFragment,
                            toId = R.id.parkingHomeFragment
                        )
                    } else {
                        // On failure the user stays here with the card still shown and can try the
                        // delete again from the menu.
                        this@ViewPaymentMethodFragment.showMessageDialog(
                            message = this@ViewPaymentMethodFragment.getString(R.string.generic_message_error_dialog),
                            titleRes = R.string.title_error_dialog
                        )
                    }
                })
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: ViewPaymentMethodViewModel) {
        // The load only starts the request; the card appears whenever creditCardData emits.
        viewModel.loadCreditCard()
        menuAdapter.setItems(items = menuItems)
        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }
}
