/*
 * Builds the center-selection objects, each method returning a new concrete implementation behind
 * an interface type. The class keeps no state, but the outputs chain together. The
 * ChangeCenterManager from createChangeCenterManager is an input to createCenterStrategy and
 * createCenterPresenter. The strategy feeds createCenterPresenceManager. That presence manager,
 * together with the CenterFinder, feeds createCenterPresenter and createCenterSelectionManager. A
 * caller therefore builds them in that order and hands the same instances along, so the pieces
 * share one store and one presence manager.
 */
package app.center.di

import android.content.SharedPreferences
import app.centerselection.CenterFinder
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterRepository
import app.centerselection.CenterResolverImpl
import app.centerselection.CenterSelectionStrategy
import app.centerselection.CenterSelector
import app.centerselection.DefaultPresenceTracker
import app.centerselection.LocationCenterSelector
import app.centerselection.SharedPrefsCenterPresenceSource
import app.centerselection.store.ChangeCenterManager
import app.centerselection.store.CenterSelectionStoreImpl
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.lifecycle.CenterSuggestionManager
import app.lifecycle.FragmentLifecycleBinder
import app.lifecycle2.AppEventPublisher
import app.location.LocationManager2
import app.tracking.AnalyticsClient

class CenterFactory {

    fun createCenterFinder(
        locationManager: LocationManager2,
        centerViewRepository: CenterRepository
    ): CenterFinder {
        return CenterResolverImpl(locationManager, centerViewRepository)
    }

    fun createCenterPresenceManager(
        centerRepository: CenterRepository,
        strategy: CenterSelectionStrategy,
        regionSelectionManager: RegionSelectionManager,
        featureManager: FeatureManager,
        locationManager: LocationManager2,
        appEventPublisher: AppEventPublisher,
        analyticsClient: AnalyticsClient
    ): CenterPresenceManager {
        // Arguments are passed by position in the constructor's order, where locationManager comes
        // before featureManager, the reverse of this method's parameter list.
        return DefaultPresenceTracker(
            centerRepository,
            strategy,
            regionSelectionManager,
            locationManager,
            featureManager,
            appEventPublisher,
            analyticsClient
        )
    }

    fun createCenterStrategy(
        sharedPreferences: SharedPreferences,
        changeCenterManager: ChangeCenterManager,
        regionSelectionManager: RegionSelectionManager
    ): CenterSelectionStrategy {
        // The strategy returned is backed by the given SharedPreferences. It also holds the
        // ChangeCenterManager and RegionSelectionManager passed in, so it sees the same store as
        // the other objects built from them.
        return SharedPrefsCenterPresenceSource(
            sharedPreferences,
            changeCenterManager,
            regionSelectionManager
        )
    }

    fun createCenterPresenter(
        locationManager: LocationManager2,
        changeCenterManager: ChangeCenterManager,
        centerPresenceManager: CenterPresenceManager
    ): CenterSelector {
        // The result is a CenterSelector rather than a presenter type. It combines location with
        // the change manager and the presence manager built by the methods above.
        return LocationCenterSelector(
            locationManager,
            changeCenterManager,
            centerPresenceManager
        )
    }

    fun createChangeCenterManager(
        centerRepository: CenterRepository,
        regionSelectionManager: RegionSelectionManager,
        sharedPreferences: SharedPreferences
    ): ChangeCenterManager {
        return CenterSelectionStoreImpl(centerRepository, regionSelectionManager, sharedPreferences)
    }

    fun createCenterSelectionManager(
        centerFinder: CenterFinder,
        centerPresenceManager: CenterPresenceManager,
        locationManager: LocationManager2,
        sharedPreferences: SharedPreferences
    ): FragmentLifecycleBinder {
        // Callers get this CenterSuggestionManager only through its FragmentLifecycleBinder type.
        // It takes the same SharedPreferences instance used by the strategy and store when the
        // caller passes one.
        return CenterSuggestionManager(
            centerFinder,
            centerPresenceManager,
            locationManager,
            sharedPreferences
        )
    }
}
