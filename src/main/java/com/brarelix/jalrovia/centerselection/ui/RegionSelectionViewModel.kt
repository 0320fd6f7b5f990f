/*
 * RegionSelectionViewModel keeps flags set by updateState, which decide whether handleRegions
 * reuses already loaded items or runs the centre selection use case.
 */
package com.brarelix.jalrovia.centerselection.ui

import androidx.fragment.app.FragmentActivity
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

class RegionSelectionViewModel constructor(
    private val regionSelectionManager: RegionSelectionManager,
    usecase: CenterSelectionItemsUseCase,
) : UseCaseViewModel(usecase) {

    private var regionsLoaded: Boolean = true
    private var autoSelect: Boolean = true
    var regionPickerVisible: Boolean = false
        private set

    fun updateState(
        regionsLoaded: Boolean,
        autoSelect: Boolean,
    ) {
        this.regionsLoaded = regionsLoaded
        // Auto-select survives only when regions are not loaded. For example, updateState(true,
        // true) stores false.
        this.autoSelect = autoSelect && !regionsLoaded
        // The picker shows when no region is chosen yet, or when auto-select is still on.
        regionPickerVisible = !regionSelectionManager.isRegionSelected || this.autoSelect
    }

    fun handleRegions(activity: FragmentActivity, pendingRegions: List<CenterListItem2>?) {
        // A null or empty list counts as having no regions, as does regionsLoaded being false.
        val hasRegions = regionsLoaded && pendingRegions?.isNotEmpty() ?: false
        if (hasRegions) {
            // The pendingRegions are already loaded
            _data.value = pendingRegions
        } else {
            // Suggested centres are requested only when auto-select is still on.
            submit(CenterSelectionItemsUseCase.Input(activity, showSuggestedCenters = autoSelect))
        }
    }
}
