package com.brarelix.jalrovia.onboarding.regionselection

import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import app.environment.RegionSelectionManager
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * # RegionSelection ViewModel
 *
 * View Model for the RegionSelection Use Case.
 */
class RegionSelectionViewModel2(
    private val telephonyManager: TelephonyManager,
    private val regionSelectionManager: RegionSelectionManager,
) : BaseViewModel() {
    private val regionLiveData = MutableLiveData<Region>()

    val regionData: LiveData<Region> = regionLiveData

    val regionEvents = MutableSharedFlow<Region>()

    init {
        // Mirrors the region LiveData into the shared flow
        ldToSharedFlow(regionData, regionEvents)
    }

    /**
     * Changes the Region that is currently selected.
     */
    private fun selectRegion(region: Region) {
        // Saved before the value is set, so the fragment's observer, which finishes the flow, runs
        // after the region is persisted.
        regionSelectionManager.saveRegion(region.iso)
        // setValue must be called on the main thread.
        regionLiveData.value = region
    }

    fun selectAustralia() {
        selectRegion(Region.Australia)
    }

    fun selectNewZealand() {
        selectRegion(Region.NewZealand)
    }

    /**
     * Detects the region.
     *
     * Region is found automatically from SIM card or TimeZone and saved to [RegionSelectionManager].
     *
     * @param autoPredict - if true, then detect will only occur if autoPredict is enabled
     * @return The automatically detected region. If region is null, it means the user needs
     * to select their own region manually.
     */
    @Suppress("SwallowedException")
    fun detectRegion(autoPredict: Boolean): Region? {
        // Returns null without reading or saving anything, so the user must pick a region
        // manually.
        if (!autoPredict) {
            return null
        }
        // Any exception, including one thrown by saveRegion, yields null, even when a region was
        // already matched.
        return try {
            // A null lookup skips the save, so only a matched region is persisted. regionData is
            // never set here.
            val foundCountryCode = Region.findByIsoAndTimeZone(
                telephonyManager.simCountryIso,
                ZoneId.systemDefault().id,
            )?.apply {
                regionSelectionManager.saveRegion(iso)
            }
            foundCountryCode
        } catch (e: Exception) {
            // Detection failed; the region is left for the user to select
            null
        }
    }
}
