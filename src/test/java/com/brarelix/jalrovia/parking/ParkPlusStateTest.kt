/*
 * Runs ParkPlusStateUseCase against the region store and a ParkingManager whose profile can be
 * swapped between calls. Each execute reads the current profile and region. A profile without a
 * MiraVan gives NoProfileState. A profile with no region saved, or whose centre slug is the
 * region's default, gives HiddenState. Otherwise ParkPlus carries the profile's plate keys.
 */
package com.brarelix.jalrovia.parking

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.PlateInfo
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parking.usecase.ParkPlusState
import parking.usecase.ParkPlusStateUseCase

/**
 * The onboarding's Park+ step: offered (with the profile's plates) only to a parking profile whose
 * home centre was chosen, once a region is chosen; hidden otherwise; absent without a profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkPlusStateTest {
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * profile is a var so the test can change what both fetchMiraVan and getUserMiraVan return
     * between executes.
     */
    private class Profile(var profile: UserMiraVan) : ParkingManager {
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.just(profile)
        override fun getUserMiraVan(): UserMiraVan? = profile
        override fun invalidateMiraVanCache() {}
    }

    @Test
    fun parkPlusNeedsAChosenHomeCentreAndRegion() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("parkplus", Context.MODE_PRIVATE)
        // The region store starts with no region saved in these preferences, which the hidden case
        // below relies on.
        val regions = RegionSelectionManager(prefs)
        // The map is keyed by plate, and ParkPlus below reports those keys.
        val plates = mapOf("ABC123" to OwnedVehicle(PlateInfo("ABC123", RegisteredIn.NZ, true), emptyList()))
        val profile = Profile(UserMiraVan(null, emptyMap()))
        val state = ParkPlusStateUseCase(regions, profile, schedulers)

        // The MiraVan part is null, so there is no parking profile at all.
        assertEquals(ParkPlusState.NoProfileState, state.execute(Unit).blockingGet())

        profile.profile = UserMiraVan(MiraVan("sylvia-park", null, null), plates)
        // A chosen centre and a plate, but no region saved yet, so Park+ stays hidden.
        assertEquals(ParkPlusState.HiddenState, state.execute(Unit).blockingGet())

        regions.saveRegion(Region.NewZealand)
        // With a region saved, the state carries the set of plate keys, here just ABC123.
        assertEquals(ParkPlusState.ParkPlus(setOf("ABC123")), state.execute(Unit).blockingGet())

        // A profile still on the default centre never chose one.
        profile.profile = UserMiraVan(MiraVan(Region.NewZealand.defaultCenterSlug, null, null), plates)
        assertEquals(ParkPlusState.HiddenState, state.execute(Unit).blockingGet())
    }
}
