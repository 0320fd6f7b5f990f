/*
 * Shows a store's opening hours in a Compose view. The store comes from the navigation arguments,
 * its title goes to the app bar, and OpeningHours draws the hours inside the app theme. Analytics
 * records the screen on each resume, and back presses navigate up.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme
import app.tracking.AnalyticsClient
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.analytics.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StoreUpcomingHoursFragment : HiltUpcomingHoursFragment() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    private val navArgs by navArgs<StoreUpcomingHoursFragmentArgs>()

    private fun trackScreen() {
        analyticsClient.trackScreen(ScreenName.STORE_HOURS_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Theme {
                    val store = navArgs.storeForHours
                    // This runs inside composition, so the title is set again on each
                    // recomposition.
                    appBarInteractions.setTitle(title = store.title)
                    
                    OpeningHours(
                        store = store,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking on resume counts each return to this screen as a new view.
        trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to the view lifecycle, so it is dropped along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            handleBackPress(this)
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        findNavController().navigateUp()
    }
}
