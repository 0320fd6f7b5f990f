/*
 * Runs the full beacon path: a real AltBeaconScanner over the library's BeaconManager feeds
 * BeaconProximitySource and ProximityRepositoryImpl. A BeaconSimulator serves the scans, returning
 * the beacons listed in seen. Computation work is forced onto the trampoline, and after each
 * change the main looper is idled for two seconds of scan time, so results can be read at once.
 * One test adds a near beacon after scanning has begun and expects one announced advert; the other
 * starts with a far beacon and expects none.
 */
package com.brarelix.jalrovia.proximity.scanner

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.proximity.repo.BeaconProximitySource
import com.brarelix.jalrovia.proximity.repo.BitValueParser
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisement
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.brarelix.jalrovia.proximity.repo.ProximityRepositoryImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.simulator.BeaconSimulator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rules.EvaluationResult
import java.time.Duration

/**
 * A cinema's beacon seen by the scan reaches the proximity repository as a cinema-validation
 * advert, and the repository announces it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AltBeaconScannerTest {

    /** No remote switches: the repository keeps its default 7 m threshold. */
    private object NoSwitches : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
    }

    /**
     * The simulator returns a copy of this list on each scan, so beacons added between idles show
     * up in the next scan.
     */
    private val seen = mutableListOf<Beacon>()

    // Purpose 1 (cinema validation), cinema 5, screen 2; OTP 0x12345 spans major's low bits and minor.
    private fun cinemaBeacon(rssi: Int) = Beacon.Builder()
        .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6")
        .setId2((0x0800 or (5 shl 6) or (2 shl 4) or 0x1).toString())
        .setId3(0x2345.toString())
        .setRssi(rssi).setTxPower(-59)
        .build()

    @Before
    fun setUp() {
        // Computation-scheduler work runs inline on the calling thread; it is reset in tearDown so
        // later tests get the normal schedulers.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // The simulator is set on BeaconManager statically, so tearDown clears it again.
        BeaconManager.setBeaconSimulator(object : BeaconSimulator {
            override fun getBeacons(): List<Beacon> = seen.toList()
        })
    }

    @After
    fun tearDown() {
        BeaconManager.setBeaconSimulator(null)
        RxJavaPlugins.reset()
    }

    @Test
    fun nearCinemaBeaconBecomesAnObservedAdvert() {
        val context = RuntimeEnvironment.getApplication()
        // The scanner uses the application's single BeaconManager instance, the one the simulator
        // serves.
        val scanner = AltBeaconScanner(context, BeaconManager.getInstanceForApplication(context))
        val parser = BitValueParser(mapOf(
            ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode))
        val repository = ProximityRepositoryImpl(context, RemoteFeatureResolver(NoSwitches), BeaconProximitySource(scanner, parser))
        val events = repository.observationEvents().test()

        scanner.startScanning()
        // Two seconds of looper time with seen still empty, so the scans find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("no beacons in range, nothing observed",
            repository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION).isEmpty())

        seen += cinemaBeacon(rssi = -60) // about a metre away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // single() also asserts that repeated scans of one beacon yielded one current observation.
        val advert = repository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION)
            .single().advertisement as ProximityAdvertisement.CinemaValidation
        assertEquals(5, advert.cinemaCode)
        assertEquals(2, advert.screenCode)
        assertEquals(setOf(0x12345), advert.otp)
        // assertValue checks for exactly one event, so the empty scans announced nothing.
        events.assertValue("PROXIMITY_ADVERT_OBSERVED")

        // Stopped so no scanning carries into the next test.
        scanner.stopScanning()
    }

    @Test
    fun farBeaconIsLeftOut() {
        val context = RuntimeEnvironment.getApplication()
        val scanner = AltBeaconScanner(context, BeaconManager.getInstanceForApplication(context))
        val parser = BitValueParser(mapOf(
            ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode))
        val repository = ProximityRepositoryImpl(context, RemoteFeatureResolver(NoSwitches), BeaconProximitySource(scanner, parser))

        // Added before scanning starts, so every scan sees it.
        seen += cinemaBeacon(rssi = -90) // well beyond the 7 m threshold
        scanner.startScanning()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        scanner.stopScanning()

        // The far beacon produced no current observation even after two seconds of scans.
        assertTrue(repository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION).isEmpty())
    }
}
