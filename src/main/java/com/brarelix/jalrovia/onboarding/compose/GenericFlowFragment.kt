/*
 * Sets the region to Australia and then hosts the onboarding UI inside a ComposeView. The
 * OnboardingContent callbacks send a cancel or completion result to a view model shared at
 * activity scope, so whoever observes that view model receives the outcome rather than this
 * fragment.
 */
package com.brarelix.jalrovia.onboarding.compose

import android.annotation.TargetApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.environment.EnvironmentPreferences
import app.environment.RegionSelectionManager
import app.onboarding.OnboardingContent
import com.brarelix.jalrovia.common.Region
import javax.inject.Inject

/**
 *  Hosts the Composable flow UI within a ComposeView.
 */
@TargetApi(33)
class GenericFlowFragment : GenericFlowFragmentBase() {
    @Inject lateinit var regionSelectionManager: RegionSelectionManager
    @Inject lateinit var viewModelFactory: EnvironmentPreferences

    /**
     * This view model is scoped to the host activity, so the result set here outlives this
     * fragment and is visible to the activity and its other fragments.
     */
    private val viewModel: GenericFlowViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Force this flow to run in the Australian region
        regionSelectionManager.setRegion(Region.Australia)

        return ComposeView(requireContext()).apply {
            setContent {
                renderContent()
            }
        }
    }

    @Composable
    private fun renderContent() {
        OnboardingContent(
            onCancel = { viewModel.complete(GenericFlowResult.CANCEL) },
            onComplete = { viewModel.complete(GenericFlowResult.AUTH_COMPLETE) }
        )
    }
}
