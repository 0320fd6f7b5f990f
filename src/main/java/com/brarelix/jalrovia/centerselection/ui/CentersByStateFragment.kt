/*
 * Shows the centers of one state, configured from navigation arguments (title, selected center,
 * details flag, analytics screen), with the list taken from the shared view model's stateCenters.
 */
package com.brarelix.jalrovia.centerselection.ui

import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName

internal class CentersByStateFragment : BaseCentersByStateFragment() {

    private val argsDelegate: CentersByStateFragmentArgs by navArgs()

    private val args get() = argsDelegate

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // The region entry uses the custom toolbar title when given, else the state's string
        // resource; the context entry is dropped when analyticsContext is null.
        return listOfNotNull(
            args.toolBarTitle
                ?.let { ParameterName.CENTER_SELECT_REGION to it }
                ?: (ParameterName.CENTER_SELECT_REGION to getString(args.stateRes)),
            args.analyticsContext?.let { ParameterName.CONTEXT to it }
        ).toMap()
    }

    /**
     * Resolved on first read; valueOf throws IllegalArgumentException if analyticsScreen matches
     * no ScreenName constant.
     */
    private val screenNameDelegate by lazy { resolveScreenName(this) }

    override val screenName: ScreenName get() = screenNameDelegate

    private fun resolveScreenName(fragment: CentersByStateFragment): ScreenName =
        ScreenName.valueOf(fragment.args.analyticsScreen)

    override fun populateCenters(centersAdapter: CenterListAdapter) {
        centersAdapter.updateSelectedCenterSlug(args.selectedCenterSlug)
        centersAdapter.setShowDetails(args.showDetails)
        // When stateCenters is null, nothing is submitted.
        centerListViewModel.stateCenters?.let { stateCenters ->
            centersAdapter.submitItems(
                requireContext(),
                stateCenters,
                false
            )
        }
    }

    override val title: String
        get() = args.toolBarTitle
            ?: getString(args.stateRes)
}
