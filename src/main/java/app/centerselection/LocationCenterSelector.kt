/*
 * Chooses which centers to offer by checking location permission, fetching the current location
 * when allowed, and passing whatever it got to the center manager's group loader. The loaded
 * centers are wrapped in a CenterSelectionResult whose grouped part is keyed by state in sorted
 * order. The location manager is cleared once the chain ends, whichever path ran.
 */
package app.centerselection

import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.centerselection.store.ChangeCenterManager
import app.location.LocationManager2
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import io.reactivex.rxjava3.core.Single

/**
 * [CenterSelector] implementation: acquires the device location via [LocationManager2] and
 * resolves centers through [ChangeCenterManager]. Requests centers without a location when
 * location is disabled or cannot be obtained.
 */
class LocationCenterSelector(
    private val locationManager: LocationManager2,
    private val changeCenterManager: ChangeCenterManager,
    private val centerPresenceManager: CenterPresenceManager,
) : CenterSelector {

    /**
     * doFinally clears the location manager on success, on error and on disposal.
     */
    override fun selectCenters(
        activity: FragmentActivity,
        resetCurrent: Boolean,
        forceReload: Boolean,
    ): Single<CenterSelectionResult> =
        locationManager.checkLocationPermissions(activity)
            .flatMap { isAvailable ->
                if (isAvailable) {
                    // onErrorResumeNext sits after the inner flatMap, so a failed location fetch
                    // or a failed load with that location both retry once with no location and no
                    // current center.
                    locationManager.getCurrentLocation(activity)
                        .flatMap { location ->
                            requestCenters(
                                location = location,
                                isLocationEnabled = true,
                                currentCenterId = resolveCenterId(resetCurrent),
                            )
                        }
                        .onErrorResumeNext { requestCenters(null, true, null) }
                } else {
                    requestCenters(null, false, null)
                }
            }
            .doFinally { locationManager.clear() }

    private fun requestCenters(
        location: Location?,
        isLocationEnabled: Boolean,
        currentCenterId: String?,
    ): Single<CenterSelectionResult> =
        changeCenterManager.loadCenterGroups(location, isLocationEnabled, currentCenterId)
            .map { (centers, groupedCenters, collectionData) ->
                CenterSelectionResult(centers, groupCentersByState(groupedCenters), collectionData)
            }

    /**
     * When resetCurrent is true, no current center is passed on; otherwise this is the selected
     * center's slug, or null when none is selected.
     */
    private fun resolveCenterId(resetCurrent: Boolean): String? =
        if (resetCurrent) null else centerPresenceManager.selectedCenter?.slug

    /**
     * Centers with a null state are dropped before the cast, and the map is ordered by AusState's
     * natural ordering.
     */
    @Suppress("UNCHECKED_CAST")
    private fun groupCentersByState(centers: List<Pair<Center, Float?>>): Map<AusState, List<Pair<Center, Float?>>> =
        (centers
            .groupBy { it.first.state }
            .filterKeys { it != null } as Map<AusState, List<Pair<Center, Float?>>>)
            .toSortedMap()
}
