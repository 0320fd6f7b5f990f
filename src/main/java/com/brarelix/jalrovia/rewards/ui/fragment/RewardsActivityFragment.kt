package com.brarelix.jalrovia.rewards.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import javax.inject.Inject
import logging.describe
import screens.RewardsActivityScreen
import timber.log.Timber
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher

class RewardsActivityFragment : RewardsActivityFragmentBase() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("COMPOSE FRAGMENT[${describe(this)}]: onCreateView()")
        return ComposeView(requireContext()).apply {
            setContent {
                // The back click only resets the app bar. Leaving the screen goes through
                // onNavigateBack, and the link opens a fixed URL rather than a remote config one.
                RewardsActivityScreen(
                    onBackClick = {
                        appBarInteractions.reset()
                    },
                    onNavigateBack = {
                        findNavController().g0()
                    },
                    onLinkClick = {
                        CustomTabsLauncher.openUrlInActivity(requireActivity(), "https://www.mall.example/")
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset once the view exists so this screen starts with the default app bar.
        appBarInteractions.reset()
    }
}
