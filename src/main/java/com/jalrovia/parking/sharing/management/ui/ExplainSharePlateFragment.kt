/*
 * Shows an explanation screen for sharing a vehicle plate, using a single ResultView bound with an
 * AlertModel once the view exists. The primary button starts the invite activity for the plate and
 * registration from the navigation arguments. Only a successful result from that activity moves on
 * to the share management screen, with the same two values. The secondary button opens a page
 * whose URL comes from the feature manager, so that lookup must run before binding because it
 * decides whether the button is shown.
 */
package com.jalrovia.parking.sharing.management.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.result.ResultView
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.ui.R

class ExplainSharePlateFragment : BaseFragment<ArchUiEvent>() {
    companion object {
        /**
         * Links the invite activity's result back to this screen; onActivityResult ignores any
         * other request code.
         */
        private const val INVITE_SHARE_REQUEST_CODE = 800
    }

    override val layoutResId: Int = R.layout.fragment_result
    override val screenName: ScreenName = ScreenName.VEHICLE_SHARE_MANAGE_EMPTY

    /**
     * Must be assigned before onViewCreated runs, because the URL lookup reads it there and
     * reading an unset lateinit throws.
     */
    lateinit var featureManager: FeatureManager
    private val args: ExplainSharePlateFragmentArgs by navArgs()
    private var aboutVehicleURL: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed invite leaves the user on this screen; only RESULT_OK for the
        // invite request navigates on.
        if (requestCode == INVITE_SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            findNavController().navigate(
                ExplainSharePlateFragmentDirections.actionToSharePlateManagementFragment(
                    args.plate,
                    args.registeredIn
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again on every view creation; null here hides the learn-more button and makes a
        // SECONDARY result do nothing.
        aboutVehicleURL = ParkingUiUtil.getAboutVehicleSharingURL(featureManager)

        // If the fragment has no activity or the layout has no resultView, no alert is bound and
        // no click handler is attached.
        activity?.let { activity ->
            view.findViewById<ResultView>(R.id.resultView)?.let { resultView ->
                resultView.bind(
                    AlertModel(
                        activity,
                        activity.getString(R.string.parking_share_plate_explain_title),
                        activity.getString(R.string.parking_share_plate_explain_message),
                        R.drawable.illustration_plate_light,
                        R.string.parking_share_plate_explain_accept_btn,
                        // The "learn more" button is only offered when a sharing URL is configured
                        if (aboutVehicleURL != null) R.string.parking_share_plate_explain_learn_btn else null
                    )
                ) { result ->
                    when (result) {
                        AlertResult.PRIMARY -> {
                            // Started from this fragment, so the result comes back to
                            // onActivityResult here.
                            startActivityForResult(
                                InviteSharePlateActivity.createIntent(
                                    activity,
                                    args.plate,
                                    args.registeredIn
                                ),
                                INVITE_SHARE_REQUEST_CODE
                            )
                        }
                        AlertResult.SECONDARY -> {
                            // Checked again because the handler reads the field when the button is
                            // clicked, not the value seen when binding.
                            aboutVehicleURL?.let {
                                WebLauncher.launch(
                                    requireActivity(),
                                    it
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
