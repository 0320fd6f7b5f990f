/*
 * Decides whether to forward the user to the parking home screen or show an empty-state alert,
 * based on a check the view model runs. Every onResume calls viewModel.checkUserMiraVan(). The
 * observer registered in initUseCaseViewModel reads the result of checkUserHasMiraVan. If the
 * result is true, it navigates onward and carries over this screen's launch context. If it is
 * false, it binds the empty-state view. If it is null, it shows a generic error dialog. While the
 * view is alive, back presses go to navDrawerInteractions instead of the default handling.
 */
package com.brarelix.jalrovia.parking.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.parking.home.model.EmptyParkingHomeViewModel
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.FragmentResultBinding
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions
import javax.inject.Inject
import app.ui.helpers.navigateIfCurrent

@AndroidEntryPoint
class EmptyParkingHomeFragment : Hilt_EmptyParkingHomeFragment<FragmentResultBinding, EmptyParkingHomeViewModel, CompletableViewModel>() {

    override val viewModel: EmptyParkingHomeViewModel by viewModels()
    val args: EmptyParkingHomeFragmentArgs by navArgs()
    /**
     * Built once on first use from this screen's own launchContext, so the next screen receives
     * the same value, including null.
     */
    private val parkingHomeArgument: ParkingHomeFragmentArgs by lazy {
        ParkingHomeFragmentArgs(args.launchContext)
    }

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    @Inject lateinit var appBarInteractions: AppBarInteractions

    @Inject lateinit var parkingInteractions: ParkingInteractions

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding =
        FragmentResultBinding::inflate

    override fun initDataBinding() {

    }

    override fun initUseCaseViewModel(view: View, viewModel: EmptyParkingHomeViewModel) {
        appBarInteractions.updateAppBar()
        viewModel.checkUserHasMiraVan.observe(viewLifecycleOwner) { output ->
            output.result?.let {userHasParking ->
                if (userHasParking) {
                    // Passes this screen's destination id together with the action and the
                    // forwarded launch-context bundle.
                    findNavController().navigateIfCurrent(
                        R.id.emptyParkingHomeFragment,
                        R.id.action_to_parkingHomeFragment,
                        parkingHomeArgument.toBundle()
                    )
                } else {
                    // A false result means the user has nothing to show, so the add-plate empty
                    // state is bound instead.
                    setUpEmptyParkingDisplay()
                }
            } ?: run {
                // Runs when output.result is null, which this observer treats as a failed check
                // rather than as false.
                this.showCustomError(
                    getString(R.string.title_error_dialog),
                    getString(R.string.generic_message_error_dialog)
                )
            }
        }
        // The callback is enabled and tied to viewLifecycleOwner, so it stops intercepting once
        // the view is destroyed. It consumes back presses, so the default back behaviour does not
        // run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            navDrawerInteractions.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so coming back to this screen, for example after adding a
        // plate, runs the check again.
        viewModel.checkUserMiraVan()
    }

    private fun setUpEmptyParkingDisplay() {
        // If the fragment is no longer attached to an activity, the view is left unbound.
        activity?.let { context ->
            binding.resultView.bind(
                AlertModel(
                    context = context,
                    title = context.getString(R.string.empty_parking_home_title),
                    message = context.getString(viewModel.bodyText),
                    iconId = R.drawable.illustration_plate_light,
                    primaryButtonTextId = R.string.empty_parking_home_button,
                )
            ) {
                // The primary button starts the add-plate flow, tagged with the PARKING_HOME
                // launch context.
                parkingInteractions
                    .onAddPlate(ParkingInteractions.LaunchContext.PARKING_HOME)
            }
        }
    }
}
