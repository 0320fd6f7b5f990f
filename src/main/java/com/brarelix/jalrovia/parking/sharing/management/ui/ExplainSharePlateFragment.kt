/*
 * Shows an explainer screen for plate sharing and starts the invite flow from it. onViewCreated
 * fills the shared result view with a title, message, illustration, an accept button and, only
 * when a vehicle-sharing URL is configured, a learn button. handleResult routes taps: accept
 * launches InviteSharePlateActivity with the plate and registration, and learn opens the URL in a
 * custom tab. When the invite activity returns RESULT_OK, the fragment navigates to plate-share
 * management for the same plate. The registration is read from the parking home view model shared
 * across the parking nav graph.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentResultBinding
import app.featureconfig.FeatureManager
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher
import app.util.IntentExtras
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingMenuType
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil
import javax.inject.Inject

@AndroidEntryPoint
class ExplainSharePlateFragment :
    Hilt_ExplainSharePlateFragment<FragmentResultBinding, CompletableViewModel>() {

    override val screenName: ScreenName = ScreenName.VEHICLE_SHARE_MANAGE_EMPTY

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding =
        FragmentResultBinding::inflate

    /**
     * Scoped to parking_nav_graph, so this is the same instance other screens in that graph use,
     * and menu items already loaded there are visible here.
     */
    private val parkingHomeViewModel by hiltNavGraphViewModels<ParkingHomeViewModel>(
        R.id.parking_nav_graph
    )

    private val args by navArgs<ExplainSharePlateFragmentArgs>()

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Null means no learn button is shown and a SECONDARY result does nothing.
     */
    private var aboutVehicleURL: String? = null

    // Taken from the first plate-share entry of the parking menu
    private val registeredIn: RegisteredIn? by lazy {
            // Evaluated on first access, which happens when accept is tapped. If menuItems has no
            // value yet or holds no PlateShare entry, the lazy caches null and every later accept
            // tap does nothing.
            parkingHomeViewModel
                .menuItems.value
                ?.filterIsInstance<ParkingMenuType.PlateShare>()
                ?.firstOrNull()
                ?.registeredIn
        }

    override fun initDataBinding() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarInteractions.updateAppBar()

        // This must be assigned before the bind below, because the presence of the secondary
        // button is decided from it at bind time.
        aboutVehicleURL = ParkingUiUtil.getAboutVehicleSharingURL(featureManager)

        // If the fragment has no activity, the view is never bound and no buttons appear.
        activity?.let {
            binding.resultView.bind(
                AlertModel(
                    context = it,
                    title = it.getString(R.string.parking_share_plate_explain_title),
                    message = it.getString(R.string.parking_share_plate_explain_message),
                    iconId = R.drawable.illustration_plate_light,
                    primaryButtonTextId = R.string.parking_share_plate_explain_accept_btn,
                    secondaryButtonTextId = if (aboutVehicleURL != null) R.string.parking_share_plate_explain_learn_btn else null
                )
            ) { result ->
                handleResult(result)
            }
        }
    }

    private fun handleResult(result: AlertResult) {
        // Only the two buttons act. Any other AlertResult falls into the empty else branch and is
        // ignored.
        when (result) {
            AlertResult.PRIMARY -> showSharePlate()

            AlertResult.SECONDARY -> {
                aboutVehicleURL?.let { CustomTabsLauncher.openUrlInActivity(requireActivity(), it) }
            }

            else -> {
            }
        }
    }

    private fun showSharePlate(){
        // The invite activity is started only when a registration was found.
        registeredIn?.let {  registeredIn ->
            val context = requireContext()
            val pairs = arrayOf(
                "ARGS_PLATE" to args.plate,
                "ARGS_REGISTERED_IN" to registeredIn
            )
            val intent = Intent(context, InviteSharePlateActivity::class.java)
            IntentExtras.putAll(intent, pairs)
            // The callback receives the launched activity's result. Any code other than RESULT_OK
            // leaves the user on this screen.
            startAnotherActivity(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    findNavController().navigate(
                        ExplainSharePlateFragmentDirections.actionToSharePlateManagementFragment(
                            plate = args.plate
                        )
                    )
                }
            }
        }
    }
}
