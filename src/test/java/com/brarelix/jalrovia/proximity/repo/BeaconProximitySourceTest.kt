/*
 * Feeds raw beacon sightings straight to BeaconProximitySource.buildObservations, bypassing the
 * scanner, whose listener and start/stop calls do nothing here, and checks the decoded adverts.
 */
package com.brarelix.jalrovia.proximity.repo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import proximity.beacon.BeaconScanner
import proximity.beacon.BeaconSighting

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconProximitySourceTest {

    private val scanner = object : BeaconScanner {
        override fun setOnBeaconsUpdatedListener(listener: (List<BeaconSighting>) -> Unit) {}
        override fun startScanning() {}
        override fun stopScanning() {}
    }
    /**
     * The parser knows only the cinema-validation decoder; the 0x0100 sighting below comes out
     * with purpose UNKNOWN.
     */
    private val parser = BitValueParser(
        mapOf(ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode)
    )

    // Purpose 1 in the top bits of major, cinema 5, screen 2, the low 4 bits of major start the OTP.
    private val major = 0x0800 or (5 shl 6) or (2 shl 4) or 0x3

    @Test
    fun aSightingIsDecodedIntoACinemaValidationAndRepeatsMerge() {
        val source = BeaconProximitySource(scanner, parser)

        val observations = source.buildObservations(
            listOf(BeaconSighting(major, 0x1234, 3.2), BeaconSighting(major, 0x1234, 1.5), BeaconSighting(0x0100, 7, 2.0))
        ).blockingGet()

        // The two sightings with identical major and minor merge into one observation; the 0x0100
        // sighting makes the second.
        assertEquals(2, observations.size)
        val cinema = observations.map { it.advertisement }.filterIsInstance<ProximityAdvertisement.CinemaValidation>().single()
        assertEquals(5, cinema.cinemaCode)
        assertEquals(2, cinema.screenCode)
        // 0x3 shifted up 16 bits and joined with minor 0x1234 gives OTP 0x31234.
        assertEquals(setOf((0x3 shl 16) or 0x1234), cinema.otp)
        // The merged observation keeps 1.5, the nearer of 3.2 and 1.5.
        assertEquals(1.5, cinema.distance, 0.0)
        assertTrue(observations.any { it.advertisement.purpose == ProximityAdvertisementPurpose.UNKNOWN })
    }
}
