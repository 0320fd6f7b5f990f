/*
 * Shows the instant-draw success screen as a Compose view filled from navigation arguments and the
 * selected centre. Its cancel action and the system back button both navigate up, and its store
 * action hands the slugs to StoreSelector. While the screen is shown, the toolbar and the up arrow
 * are hidden.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.AppBarInteractions
import app.centerselection.CenterPresenceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.store.StoreSelector
import app.theme.Theme

@AndroidEntryPoint
class InstantDrawSuccessFragment : InstantDrawSuccessFragmentBase() {
    /**
     * The arguments are read lazily: the bundle is first parsed when the composition reads a
     * field, so a missing or null argument throws at that point.
     */
    private val args by navArgs<InstantDrawSuccessFragmentArgs>()

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var promosInteractions: StoreSelector

    @Inject
    lateinit var centrePresenceManager: CenterPresenceManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // gotoStore always passes args.centreSlug, even when the label shows the selected
                // centre's title.
                Theme {
                    // The centre's name, or the raw centre slug when no current centre is known, so
                    // the screen always gets a non-null label.
                    InstantDrawSuccessScreen(
                        luckyTitle = args.luckyTitle,
                        luckySubtitle = args.luckySubtitle,
                        centreSlug = centrePresenceManager.selectedCenter?.title ?: args.centreSlug,
                        location = args.location,
                        locationDirections = args.locationDirections,
                        onCancel = {
                            findNavController().navigateUp()
                        },
                        gotoStore = {
                            promosInteractions.selectStore(args.centreSlug, args.storeSlug, "offer")
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.setToolbarVisibility(false)
        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed. The lambda's receiver is the OnBackPressedCallback, which is how it reaches
        // the extension below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
    }

    /**
     * The receiver is unused; the method navigates up exactly as onCancel does.
     */
    private fun OnBackPressedCallback.navigateUp() {
        findNavController().navigateUp()
    }
}
