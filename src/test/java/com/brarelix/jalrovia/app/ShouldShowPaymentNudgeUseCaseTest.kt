/*
 * Checks when ShouldShowPaymentNudgeUseCase answers true, feeding it fake remote switches and a
 * fake parking profile. Each case builds a fresh use case through shows() and reads the answer
 * synchronously. Cases vary the card, the number of plates, whether there is a parking account,
 * whether the switch is on and whether the fetch fails.
 */
package com.brarelix.jalrovia.app

import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.common.network.model.CreditCard
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.PlateInfo
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.EvaluationResult
import java.io.IOException

/** The add-payment nudge: only a parking account with exactly one owned vehicle and no card, with the feature on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShouldShowPaymentNudgeUseCaseTest {

    /**
     * Answers only the payment-nudge slug, with nudgeOn as its value; every other slug gets null.
     */
    private class Switches(private val nudgeOn: Boolean) : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? =
            if (featureSlug == "JalroviaPlus/Onboarding/PaymentNudge") EvaluationResult("test", nudgeOn) else null
    }

    /**
     * Hands back the given Single. It counts calls to fetchMiraVan rather than subscriptions, so
     * fetches shows whether the use case asked for the profile at all.
     */
    private class Profile(private val answer: Single<UserMiraVan>) : ParkingManager {
        var fetches = 0
        override fun fetchMiraVan(): Single<UserMiraVan> = answer.also { fetches++ }
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() {}
    }

    /**
     * Trampoline runs the work on the calling thread, so blockingGet in shows() returns without
     * waiting on other threads.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler(): Scheduler = Schedulers.trampoline()
        override fun getMainScheduler(): Scheduler = Schedulers.trampoline()
    }

    private fun car(plate: String) = OwnedVehicle(PlateInfo(plate, RegisteredIn.NZ, false), emptyList())

    /**
     * The account's vehicles are keyed by plate, for example "ABC123" to car("ABC123").
     */
    private fun account(card: CreditCard?, vararg plates: String) = UserMiraVan(
        MiraVan(homeCenter = "riverside", parkerType = "standard", card = card),
        plates.associateWith { car(it) }
    )

    private fun shows(nudgeOn: Boolean, profile: Profile): Boolean =
        ShouldShowPaymentNudgeUseCase(profile, RemoteFeatureResolver(Switches(nudgeOn)), schedulers)
            .execute(Unit).blockingGet()

    @Test
    fun nudgeOnlyForOneCarAndNoCard() {
        // The expiry month and year here are sample values.
        val card = CreditCard("4242", null, 12, 2030)
        assertEquals(true, shows(true, Profile(Single.just(account(null, "ABC123")))))
        assertEquals(false, shows(true, Profile(Single.just(account(card, "ABC123")))))
        assertEquals(false, shows(true, Profile(Single.just(account(null, "ABC123", "XYZ789")))))
        // No plates at all gives no nudge.
        assertEquals(false, shows(true, Profile(Single.just(account(null)))))
        // A null first argument means there is no parking account, so even one car gives no nudge.
        assertEquals(false, shows(true, Profile(Single.just(UserMiraVan(null, mapOf("ABC123" to car("ABC123")))))))
    }

    @Test
    fun featureOffOrFailedFetchGivesNoNudge() {
        val profile = Profile(Single.just(account(null, "ABC123")))
        assertEquals(false, shows(false, profile))
        // With the switch off, the use case must answer false before it fetches the profile.
        assertEquals(0, profile.fetches)
        // A failed fetch yields false instead of an error, so blockingGet does not throw.
        assertEquals(false, shows(true, Profile(Single.error(IOException("offline")))))
    }
}
