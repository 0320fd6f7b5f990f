/*
 * Hosts the rewards activity screen as Compose content and maps its three callbacks to app-bar,
 * navigation and custom-tab actions. The app bar is reset in onViewCreated and again whenever the
 * screen reports an activities error. When that error is cleared, navigateUp pops this
 * destination.
 */
package com.brarelix.jalrovia.rewards.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import javax.inject.Inject
import app.util.objectId
import app.rewards.ui.RewardsActivityScreen
import timber.log.Timber
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher

class RewardsActivityFragment : RewardsActivityFragmentBase() {

    /**
     * It is read in onViewCreated, so injection must finish before the view is created.
     */
    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("COMPOSE FRAGMENT[${objectId(this)}]: onCreateView()")
        // Inside apply, findNavController resolves to the View extension on this ComposeView. It
        // therefore needs the view attached within a NavHost when the callback fires.
        return ComposeView(requireContext()).apply {
            setContent {
                // While the activity list is unavailable the screen leaves through its error
                // button; the link opens a fixed URL rather than a remote config one.
                RewardsActivityScreen(
                    onActivitiesError = {
                        appBarInteractions.reset()
                    },
                    onActivitiesErrorCleared = {
                        findNavController().navigateUp()
                    },
                    onActivitiesHowToEarnCredit = {
                        CustomTabsLauncher.openUrlInActivity(requireActivity(), "https://www.mall.example/")
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.reset()
    }
}
