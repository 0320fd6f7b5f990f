package com.brarelix.jalrovia.loyaltycardsui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.featureconfig.FeatureManager
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions
import app.ui.SearchState
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramsScreen
import javax.inject.Inject
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource

class LoyaltyProgramsFragment: LoyaltyProgramsFragmentBase() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var extraDependency: RemoteConfigSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply{
        // featureManager and navDrawerInteractions are lateinit, so injection must finish before
        // the first composition reads them.
        setContent {
            LoyaltyProgramsScreen(
                featureManager,
                navDrawerInteractions
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets l and m back to true, undoing the false values set in onViewCreated; keep both
        // places in step.
        appBarInteractions.l(true)
        appBarInteractions.m(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the base setup comes first; n is not reset in onDestroyView.
        appBarInteractions.n(SearchState.FocusedSearchState.instance)
        appBarInteractions.l(false)
        appBarInteractions.m(false)
    }
}
