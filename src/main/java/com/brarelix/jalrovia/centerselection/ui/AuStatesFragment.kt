/*
 * Shows the country-wide center list under an Australia title, filling the adapter from the shared
 * list view model's countryCenters, which may still be null.
 */
package com.brarelix.jalrovia.centerselection.ui

import com.brarelix.jalrovia.analytics.ScreenName

internal class AuStatesFragment : BaseAuStatesFragment() {

    override val screenName: ScreenName get() = ScreenName.CENTER_SELECTION

    override fun populateCenters(centersAdapter: CenterListAdapter) {
        centersAdapter.submitItems(
            requireContext(),
            centerListViewModel.countryCenters,
            true
        )
    }

    override val title: String
        get() = getString(R.string.country_australia)
}
