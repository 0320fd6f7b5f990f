/*
 * Checks how the onboarding region step picks a region. RegionSelectionViewModel2 reads the SIM
 * country from TelephonyManager and the JVM default time zone. It stores a region in
 * RegionSelectionManager only when auto-prediction is asked for and both readings point to the
 * same country. device() runs before the view model is built, so both readings are in place, and
 * the default zone is put back after each test.
 */
package com.brarelix.jalrovia.onboarding.regionselection

import android.content.Context
import android.telephony.TelephonyManager
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The onboarding region step: the region is found from the SIM country and the time zone when
 * both agree, else the user picks it; either way it is kept by RegionSelectionManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegionSelectionTest {

    /**
     * Robolectric's application supplies both the telephony service and the shared preferences
     * behind the region store.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val regions = RegionSelectionManager(context.getSharedPreferences("region-test", Context.MODE_PRIVATE))
    /**
     * Captured when the test instance is created, before any test changes it.
     */
    private val zone = TimeZone.getDefault()

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so without this restore, later tests
     * would run in the last zone set here.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Sets both inputs the view model reads: the SIM country through Robolectric's telephony
     * shadow, and the JVM default time zone.
     */
    private fun device(simCountry: String, zoneId: String) {
        shadowOf(telephony).setSimCountryIso(simCountry)
        TimeZone.setDefault(TimeZone.getTimeZone(zoneId))
    }

    @Test
    fun aNewZealandSimInANewZealandTimeZoneSelectsNewZealand() {
        device("nz", "Pacific/Auckland")
        val viewModel = RegionSelectionViewModel2(telephony, regions)
        // Without auto-prediction, nothing is returned or saved, even though the SIM and the zone
        // agree.
        assertNull(viewModel.detectRegion(autoPredict = false))
        assertFalse(regions.isRegionSelected)

        assertEquals(Region.NewZealand, viewModel.detectRegion(autoPredict = true))
        assertEquals(Region.NewZealand, regions.selectedRegion)
    }

    @Test
    fun disagreeingSimAndTimeZoneLeaveTheChoiceToTheUser() {
        device("nz", "Australia/Sydney")
        val viewModel = RegionSelectionViewModel2(telephony, regions)
        // An nz SIM and a Sydney zone disagree, so even with auto-prediction the result is null
        // and nothing is saved.
        assertNull(viewModel.detectRegion(autoPredict = true))
        assertFalse(regions.isRegionSelected)

        // The user's pick both updates regionData and persists the region.
        viewModel.selectAustralia()
        assertEquals(Region.Australia, viewModel.regionData.value)
        assertEquals(Region.Australia, regions.selectedRegion)
    }
}
