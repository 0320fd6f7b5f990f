/*
 * Drives ProximityRepositoryImpl through a real BeaconProximitySource whose scanner does nothing,
 * handing observations in directly through advertisementsObservedHandler. The first test backdates
 * an observation so that its validity runs out 300 ms later. It checks the event stream and the
 * current and expired lists either side of that point. The second test checks that a current
 * cinema advert does not count as a match when SelectedCenter holds null.
 */
package com.brarelix.jalrovia.proximity.repo

import android.os.Looper
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.parking.SelectedCenter
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.ProximityAdverts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import proximity.ProximityObservation
import proximity.beacon.BeaconScanner
import proximity.beacon.BeaconSighting
import rules.EvaluationResult
import java.time.Duration
import java.time.Instant

/**
 * A cinema advert reported by the beacon source stays observed for its purpose's validity period,
 * then expires: each change is announced on the repository's event stream (the events the cinema
 * validation tile listens to), and the expired advert is kept as the latest expired one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProximityRepositoryTest {

    /**
     * Every switch lookup answers null and initialize completes at once, so no remote values reach
     * the repository.
     */
    private object NoSwitches : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
    }

    /**
     * The scanner never reports sightings; observations come only from the handler calls below.
     */
    private val scanner = object : BeaconScanner {
        override fun setOnBeaconsUpdatedListener(listener: (List<BeaconSighting>) -> Unit) {}
        override fun startScanning() {}
        override fun stopScanning() {}
    }

    @Test
    fun anObservedAdvertExpiresAfterItsValidityAndBothChangesAreAnnounced() {
        val source = BeaconProximitySource(scanner, BitValueParser(
            mapOf(ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode)))
        val repository = ProximityRepositoryImpl(RuntimeEnvironment.getApplication(), RemoteFeatureResolver(NoSwitches), source)
        // Subscribed before any observation, so the test observer records every announcement in
        // order.
        val events = repository.observationEvents().test()

        // Cinema 5, screen 2, seen 1.5 m away; its 15 minutes of validity end 300 ms from now.
        val advert = source.buildObservations(listOf(BeaconSighting(0x0800 or (5 shl 6) or (2 shl 4), 0x1234, 1.5)))
            .blockingGet().single().advertisement
        val validity = ProximityAdvertisementPurpose.CINEMA_VALIDATION.validityPeriod
        val seen = ProximityObservation(advert, Instant.now().minus(validity).plusMillis(300))
        // Handing the list to the handler records it as current and emits the observed event
        // before the next line runs.
        source.advertisementsObservedHandler(listOf(seen))

        events.assertValues("PROXIMITY_ADVERT_OBSERVED")
        assertEquals(listOf(seen), repository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION))

        // The sleep lets the wall clock pass the expiry instant; idling the main looper for a
        // second then runs what the repository queued there.
        Thread.sleep(400)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        events.assertValues("PROXIMITY_ADVERT_OBSERVED", "PROXIMITY_ADVERT_UNOBSERVED")
        assertTrue(repository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION).isEmpty())
        // The expired advert moves from the current list to the expired one for its purpose.
        assertEquals(listOf(seen), repository.expiredObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION))
    }

    @Test
    fun aCinemaAdvertSeenWhileNoCentreIsPresentIsNotACinemaMatch() {
        val source = BeaconProximitySource(scanner, BitValueParser(
            mapOf(ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode)))
        val repository = ProximityRepositoryImpl(RuntimeEnvironment.getApplication(), RemoteFeatureResolver(NoSwitches), source)
        // Cinema 5, screen 2, seen 1.5 m away; no centre is selected or present.
        source.advertisementsObservedHandler(
            source.buildObservations(listOf(BeaconSighting(0x0800 or (5 shl 6) or (2 shl 4), 0x1234, 1.5))).blockingGet())
        // Trampoline schedulers let blockingGet return the use case's answer on this thread.
        val schedulers = object : SchedulerProvider {
            override fun getIoScheduler() = Schedulers.trampoline()
            override fun getMainScheduler() = Schedulers.trampoline()
        }

        // Unit is the use case's only input; the centre comes from SelectedCenter, here null.
        val adverts = ProximityAdvertsObservedUseCase(repository, SelectedCenter(null), schedulers).execute(Unit).blockingGet()

        // The advert stays current, yet with no centre the answer is ProximityAdverts(false).
        assertEquals(ProximityAdverts(false), adverts)
    }
}
