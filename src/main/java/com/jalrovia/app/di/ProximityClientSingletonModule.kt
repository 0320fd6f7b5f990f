/*
 * Builds the beacon proximity objects by hand: a BeaconManager tied to the application context, a
 * BeaconScanner on it, an AdvertisementFactory mapping each advertisement purpose to a
 * bit-decoding function, and a ProximityRepositoryImpl fed by a BeaconProximitySource that
 * combines scanner and factory. Each method takes what earlier ones create, so callers go from
 * manager to scanner and parser, then to the repository.
 */
package com.jalrovia.app.di

import android.content.Context
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.proximity.repo.AdvertisementFactory
import com.jalrovia.proximity.repo.BeaconProximitySource
import com.jalrovia.proximity.repo.ProximityAdvertisement
import com.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.jalrovia.proximity.repo.ProximityRepository
import com.jalrovia.proximity.repo.ProximityRepositoryImpl
import com.jalrovia.proximity.scanner.BeaconScanner
import org.altbeacon.beacon.BeaconManager

class ProximityClientSingletonModule {

    /**
     * Passing applicationContext keeps the process-wide AltBeacon instance from holding a
     * shorter-lived context.
     */
    fun createBeaconManager(context: Context): BeaconManager =
        BeaconManager.getInstanceForApplication(context.applicationContext)

    fun createBeaconScanner(
        context: Context,
        beaconManager: BeaconManager
    ): BeaconScanner = BeaconScanner(context, beaconManager)

    /**
     * Only UNKNOWN and CINEMA_VALIDATION get decoders here, with UNKNOWN decoded as a Lookup.
     */
    fun createBitValueParser(): AdvertisementFactory {
        return AdvertisementFactory(
            mapOf(
                ProximityAdvertisementPurpose.UNKNOWN to ProximityAdvertisement.Lookup.defaultFactory::createLookupFromBits,
                ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.defaultFactory::createCinemaValidationFromBits,
            )
        )
    }

    fun createProximityRepository(
        context: Context,
        beaconScanner: BeaconScanner,
        bitValueParser: AdvertisementFactory,
        remoteConfigManager: RemoteConfigManager
    ): ProximityRepository =
        ProximityRepositoryImpl(
            context,
            remoteConfigManager,
            BeaconProximitySource(beaconScanner, bitValueParser)
        )
}
