package app.location

import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.media.ResolutionCallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Device location: permission and settings checks, the current fix and its address.
 * [FusedLocationProvider] implements it over Play services.
 */
interface LocationManager2 {

    /** Completes when the location settings are satisfied; [promptResolution] launches [callback] once. */
    fun checkLocationSettings(
        activity: FragmentActivity,
        callback: ResolutionCallback?,
        promptResolution: Boolean
    ): Completable

    /** True when coarse location is granted and the settings are satisfied. */
    fun checkCoarseLocationPermission(activity: FragmentActivity): Single<Boolean>

    /** True when coarse and fine location are granted and the settings are satisfied. */
    fun checkLocationPermissions(activity: FragmentActivity): Single<Boolean>

    fun getCurrentLocation(activity: FragmentActivity): Single<Location>

    fun getCurrentAddress(activity: FragmentActivity): Single<LocationLookupResult>

    fun observeLocation(activity: FragmentActivity): Observable<Location>

    /** Drops the client and the pending requests' cancellation source. */
    fun clear()
}
