/*
 * Hosts the validation error screen in a ComposeView and renders its title and subtitle through
 * ErrorContent. The navArgs delegate parses the arguments lazily, on first access inside the
 * composition.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme

/**
 * Back press and the screen's own action both navigate up, so the two exits
 * behave the same.
 */
class InstantDrawValidationErrorFragment : Fragment() {

    /**
     * Reading this throws IllegalArgumentException if either key is missing or null, as fromBundle
     * enforces.
     */
    private val args: InstantDrawValidationErrorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Theme {
                ErrorScreenContent().RenderContent()
            }
        }
    }

    override fun onResume() {
        // Hides the action bar's up arrow while this screen is resumed, which leaves back press
        // and the screen's action as the exits.
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private inner class ErrorScreenContent {
        @Composable
        fun RenderContent() {
            ErrorContent(title = args.errorTitle, args.errorSubtitle) {
                navigateBack()
            }
        }

        private fun navigateBack() {
            findNavController().navigateUp()
        }
    }
}
