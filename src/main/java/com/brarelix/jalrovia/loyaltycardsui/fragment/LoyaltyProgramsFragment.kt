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
        // Shows the toolbar and collapsing bar again, undoing onViewCreated; keep both places in
        // step.
        appBarInteractions.setToolbarVisibility(true)
        appBarInteractions.setCollapsingVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the base setup comes first; the search bar state is not reset in
        // onDestroyView. The compose screen draws its own top bar.
        appBarInteractions.setSearchBarState(SearchState.FocusedSearchState)
        appBarInteractions.setToolbarVisibility(false)
        appBarInteractions.setCollapsingVisibility(false)
    }
}
