/*
 * Wires proximity detection together. A BeaconManager bound to the application context feeds an
 * AltBeaconScanner. That scanner and a purpose-keyed BitValueParser are combined into one
 * BeaconProximitySource, which is handed to ProximityRepositoryImpl. The class keeps no state, so
 * callers pass each method's result into the next.
 */
package com.brarelix.jalrovia.app.di

import android.content.Context
import proximity.beacon.BeaconScanner
import com.brarelix.jalrovia.proximity.repo.BeaconProximitySource
import com.brarelix.jalrovia.proximity.repo.BitValueParser
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisement
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.brarelix.jalrovia.proximity.repo.ProximityRepositoryImpl
import com.brarelix.jalrovia.proximity.scanner.AltBeaconScanner
import app.featureconfig.FeatureManager
import org.altbeacon.beacon.BeaconManager
import proximity.ProximityRepository
import proximity.ProximitySource

class ProximityClientSingletonModule {

    fun provideBeaconManager(context: Context): BeaconManager {
        // Passing applicationContext keeps the shared AltBeacon manager from holding onto an
        // Activity or other short-lived context.
        return BeaconManager.getInstanceForApplication(context.applicationContext)
    }

    fun provideBeaconScanner(context: Context, beaconManager: BeaconManager): BeaconScanner =
        AltBeaconScanner(context, beaconManager)

    fun provideBitValueParser(): BitValueParser {
        // Only UNKNOWN and CINEMA_VALIDATION get decode functions here; other purposes have no
        // decoder registered in this map.
        return BitValueParser(
            mapOf(
                ProximityAdvertisementPurpose.UNKNOWN to ProximityAdvertisement.UnknownAdvertisement.UnknownParser::decode,
                ProximityAdvertisementPurpose.CINEMA_VALIDATION to ProximityAdvertisement.CinemaValidation.Parser::decode
            )
        )
    }

    fun provideProximityRepository(
        context: Context,
        beaconScanner: BeaconScanner,
        bitValueParser: BitValueParser,
        featureManager: FeatureManager
    ): ProximityRepository = ProximityRepositoryImpl(
        context,
        featureManager,
        *arrayOf<ProximitySource>(
            BeaconProximitySource(beaconScanner, bitValueParser)
        )
    )
}
