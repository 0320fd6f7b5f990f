package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme
import app.ui.AppBarInteractions
import javax.inject.Inject

/**
 * Hosts [DrumRollScreen]: enters the instant draw for the offer, then moves on to the success,
 * unlucky or validation-error screen with the draw's title and message.
 */
class DrumRollFragment : HiltDrumRollFragment() {
    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    private val args by navArgs<DrumRollFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            Theme {
                DrumRollScreen(
                    offerId = args.offerId,
                    centerSlug = args.centerSlug,
                    gotoSuccess = { title, message ->
                        findNavController().navigate(
                            DrumrollFragmentDirections.showSuccess(
                                luckyTitle = title,
                                luckySubtitle = message,
                                centreSlug = args.centerSlug,
                                location = args.location,
                                locationDirections = args.locationDirections,
                                storeSlug = args.storeSlug,
                            )
                        )
                    },
                    gotoUnlucky = { title, message ->
                        findNavController().navigate(DrumrollFragmentDirections.showUnlucky(title, message))
                    },
                    goToError = { title, message ->
                        findNavController().navigate(DrumrollFragmentDirections.showValidationError(title, message))
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appBarInteractions.setBackButtonVisible(false)
    }
}
