/*
 * Shows a result view that prompts the user to add a payment method, with content chosen by the
 * current region; its button starts the add-payment activity with fromNudge false.
 */
package com.jalrovia.parking.payment.ui

import android.os.Bundle
import android.view.View
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.result.ResultView
import com.jalrovia.parking.ui.R

class AddPaymentMethodFragment : BaseFragment<ArchUiEvent>() {
    override val layoutResId = R.layout.fragment_result

    /**
     * Must be set before onViewCreated runs, because the region is read there.
     */
    lateinit var regionSelectionManager: RegionSelectionManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is bound while the fragment has no activity, and the safe call skips binding
        // when the layout has no resultView.
        activity?.let {
            view.findViewById<ResultView>(R.id.resultView)?.bind(
                model = generateAddPaymentAlertModel(it, regionSelectionManager.currentRegion())
            ) { (activity as? BaseActivity)?.addPaymentMethod(false) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
