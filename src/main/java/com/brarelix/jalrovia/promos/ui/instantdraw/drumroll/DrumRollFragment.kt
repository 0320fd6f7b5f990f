/*
 * Shows the instant-draw drum roll as Compose content inside a fragment and turns the screen's
 * three outcomes into navigation. DrumRollScreen receives the offer and the centre from the
 * navigation arguments and calls back with a title and subtitle. Each callback builds a directions
 * object and passes it to navigate, which ignores any outcome the current destination has no
 * action for. The success route also carries the centre, location and store arguments onward,
 * while the unlucky and error routes carry only the two texts.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme
import app.ui.AppBarInteractions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the instant-draw drum roll: enters the draw for the offer and, once the animation has
 * played, moves on to the success, unlucky or validation-error screen.
 */
@AndroidEntryPoint
class DrumRollFragment : HiltDrumRollFragment() {
    private val args by navArgs<DrumRollFragmentArgs>()

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Theme {
                DrumRollScreen(
                    offerId = args.offerId,
                    centerSlug = args.centerSlug,
                    gotoSuccess = { title, subtitle ->
                        navigate(
                            DrumrollFragmentDirections.showSuccess(
                                title, subtitle, args.centerSlug, args.location,
                                args.locationDirections, args.storeSlug
                            )
                        )
                    },
                    gotoUnlucky = { title, subtitle ->
                        navigate(DrumrollFragmentDirections.showUnlucky(title, subtitle))
                    },
                    goToError = { title, subtitle ->
                        navigate(DrumrollFragmentDirections.showValidationError(title, subtitle))
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is hidden once the view exists, and this fragment does not show it again
        // when the screen is left.
        appBarInteractions.setToolbarVisibility(false)
    }

    /** Recomposition can report the outcome again; only the first one navigates. */
    private fun navigate(directions: androidx.navigation.NavDirections) {
        val navController = findNavController()
        // After the first navigate, the current destination has changed and no longer has this
        // action, so a repeated outcome gets null here and is dropped instead of throwing.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }
}
