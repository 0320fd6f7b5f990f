/*
 * Shows an alert prompting the user to add a payment method, with message text chosen by the
 * current region, and moves to the parking navigation graph once adding succeeds. On view creation
 * the app bar is refreshed and the alert model is built from the host activity and region. The
 * alert's primary action launches the add-payment activity, and that activity's result code
 * decides whether navigation happens.
 */
package com.brarelix.jalrovia.parking.payment.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import app.databinding2.FragmentResultBinding
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint
import app.environment.RegionSelectionManager
import javax.inject.Inject
import app.ui.AppBarInteractions

/**
 * Shows an alert asking the user to add a payment method. Once a payment method has been
 * added successfully, navigates to the parking graph.
 */
@AndroidEntryPoint
class AddPaymentMethodFragment :
  Hilt_AddPaymentMethodFragment<FragmentResultBinding, CompletableViewModel>()
{
  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding =
    FragmentResultBinding::inflate

  /**
   * No data binding setup is needed here, because the alert is bound directly in onViewCreated.
   */
  override fun initDataBinding() = Unit

  @Inject
  lateinit var appBarInteractions: AppBarInteractions

  @Inject
  lateinit var regionSelectionManager: RegionSelectionManager

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    appBarInteractions.updateAppBar()

    // If no activity is attached, nothing is bound and the result view stays empty.
    activity?.let { activity ->
      val alertModel = generateAddPaymentAlertModel(
        context = activity,
        region = regionSelectionManager.currentRegion()
      )

      binding.resultView.bind(alertModel) {
        startAnotherActivity(AddPaymentMethodActivity.newIntent(activity, false)) { result ->
          if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, such as the user backing out, leaves this alert on
            // screen so they can try again.
            findNavController().navigate(ParkingResources.id.parking_nav_graph)
          }
        }
      }
    }
  }
}
