/*
 * Shows the empty parking screen for a user with no usable vehicle, and sends users who have one
 * on to the parking home screen. Each start reads the current profile from accountManager. It
 * navigates away when the profile has an owned or accepted vehicle, and shows a generic error
 * dialog when there is no profile. Once the view exists, it fills the ResultView with
 * region-specific body text and wires its button to parkingInteractions.onAddPlate().
 */
package com.jalrovia.parking.home.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brarelix.jalrovia.core.account.AccountManager
import com.jalrovia.common.Region
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.result.ResultView
import com.jalrovia.design.utils.navigateSafely
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.viewmodel.ParkingInteractions

class EmptyParkingHomeFragment : BaseFragment<ArchUiEvent>() {

    override val layoutResId: Int
        get() = R.layout.fragment_result

    /**
     * These lateinit dependencies are read in onStart and onViewCreated, so they must be assigned
     * before either runs; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var accountManager: AccountManager
    lateinit var parkingInteractions: ParkingInteractions
    lateinit var regionSelectionManager: RegionSelectionManager

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning here after adding a plate checks the profile
        // again; a null profile shows the error and leaves this screen in place.
        if (accountManager.currentUserProfile() != null) {
            if (accountManager.currentUserProfile()?.hasOwnedOrAcceptedVehicle() == true) {
                findNavController().navigateSafely(R.id.emptyParkingHomeFragment, R.id.action_to_parkingHomeFragment)
            }
        } else {
            showCustomError(getString(R.string.title_error_dialog), getString(R.string.generic_message_error_dialog), 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity nothing is bound; inside run, this is the activity passed
        // to AlertModel.
        activity?.run {
            // The when is used as a value, so each Region needs a branch; adding a Region value
            // means adding its body string here.
            val subTitle = when (regionSelectionManager.currentRegion()) {
                Region.Australia -> getString(R.string.empty_parking_home_body_au)
                Region.NewZealand -> getString(R.string.empty_parking_home_body_nz)
            }

            view.findViewById<ResultView>(R.id.resultView)?.bind(
                AlertModel(
                    this,
                    getString(R.string.empty_parking_home_title),
                    subTitle,
                    R.drawable.illustration_plate_light,
                    R.string.empty_parking_home_button
                )
            ) { parkingInteractions.onAddPlate() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
