/*
 * Shows the unlucky result as a Compose screen, with its title and subtitle taken from navigation
 * arguments. Both the screen's cancel action and the system back button leave through navigateUp,
 * and each resume hides the action bar's up arrow.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme

class InstantDrawUnluckyFragment : HiltInstantDrawUnluckyFragment() {
    /**
     * The arguments are parsed lazily, on first access inside the composition.
     */
    private val args by navArgs<InstantDrawUnluckyFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            Theme {
                UnluckyScreen(
                    unluckyTitle = args.unluckyTitle,
                    unluckySubtitle = args.unluckySubtitle,
                    onCancel = { findNavController().navigateUp() }
                )
            }
        }
    }

    /**
     * The host activity must be an AppCompatActivity, or this cast throws.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. Until
        // then it replaces the default back handling, so back behaves the same as cancel.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }
}
