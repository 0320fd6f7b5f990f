package com.brarelix.jalrovia.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ActivityNotFoundException
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.brarelix.jalrovia.common.util.DisposableUtils
import com.brarelix.jalrovia.common.util.PermissionUtils
import com.brarelix.jalrovia.common.util.RetryPolicy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages location-related functionalities, including checking location permissions, checking location settings,
 * and retrieving the current location.
 *
 * This implementation uses FusedLocationProviderClient for location services.
 */
class LocationManagerImpl : LocationManager {

    /**
     * Created lazily from whichever activity arrives first and reused until reset() clears it.
     */
    private var fusedClient: FusedLocationProviderClient? = null

    /**
     * Used only to build the settings request; the current-location fetch passes its own priority,
     * so these intervals never drive it.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MAX)
            .i(LOCATION_INTERVAL_MIN)
            .build()
    }

    /**
     * Checks location settings and, if they are satisfied, retrieves the current location.
     * @param activity The activity context.
     * @return Single emitting the result of the location check.
     */
    override fun requestLocation(activity: FragmentActivity): Single<LocationCheckResult> {
        // No launcher and showError false, so no resolution UI is shown here; a failed settings
        // check, after retries, or a failed fetch or check all give Unavailable.
        return checkLocationSettings(activity, null, false)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
            .flatMap { availability ->
                if (availability) {
                    getCurrentLocation(activity)
                        .flatMap { location -> LocationChecks.observeLocationCheck(location, activity) }
                        .onErrorReturn { LocationCheckResult.Unavailable }
                } else {
                    Single.just(LocationCheckResult.Unavailable)
                }
            }
    }

    /**
     * Checks the coarse location permission and the location settings.
     * @param activity The activity context.
     * @return Single emitting whether location is available.
     */
    override fun requestCoarsePermission(activity: FragmentActivity): Single<Boolean> {
        // Checks rather than asks for the permission: true only when it is granted,
        // isLocationAvailable holds and settings pass; any error becomes false.
        return requestPermissions(activity, ACCESS_COARSE_LOCATION)
    }

    /**
     * Checks whether the location settings are satisfied, retrying on failure.
     * @param activity The activity context.
     * @param launcher Optional launcher for resolving settings.
     * @param showError Whether to launch the settings resolution when the settings are not satisfied.
     * @return Completable indicating success or failure.
     */
    override fun checkLocationSettings(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        showError: Boolean
    ): Completable {
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        val settingsClient = LocationServices.getSettingsClient(activity)
        // Shared across every retry so the resolution dialog is launched at most once per call,
        // even when retryWhen resubscribes.
        val showErrorAtomic = AtomicBoolean(showError)
        // Each resubscription runs Completable.create again, issuing a fresh settings check
        // against Play services.
        return checkLocationEnabledObservable(activity, launcher, settingsClient, settingsRequest, showErrorAtomic)
            .retryWhen(RetryPolicy(settingsCheckRetryCount, settingsCheckRetryDelay))
    }

    /**
     * Observes the device's location using the Fused Location Provider.
     * @param activity The activity context.
     * @return Observable emitting the current location.
     */
    override fun observeLocation(activity: FragmentActivity): Observable<Location> {
        // Each subscriber triggers its own getCurrentLocation request.
        return Observable.create { emitter -> initAndRequestLocation(activity, emitter) }
    }

    /**
     * Resets the fused location client.
     */
    override fun reset() {
        fusedClient = null
    }

    /**
     * Retrieves the current location as a Single.
     * @param activity The activity context.
     * @return Single emitting the current location.
     */
    override fun getCurrentLocation(activity: FragmentActivity): Single<Location> {
        // Takes the first location and disposes; an empty completion becomes an error.
        return observeLocation(activity).firstOrError()
    }

    override fun requestCoarseAndFinePermission(activity: FragmentActivity): Single<Boolean> {
        return requestPermissions(activity, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
    }

    fun checkLocationAvailability(activity: FragmentActivity, locationEnabled: Boolean): Completable {
        return if (RewardsWebViewCredentialsUseCase.isLocationAvailable(activity, false) && locationEnabled) {
            checkLocationSettings(activity, null, false)
        } else {
            Completable.error(RuntimeException("Location permission is not available or not enabled"))
        }
    }

    private fun checkLocationEnabledObservable(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        client: SettingsClient,
        request: LocationSettingsRequest,
        showError: AtomicBoolean
    ): Completable {
        return Completable.create { emitter ->
            subscribeSettingsCheck(client, request, activity, launcher, showError, emitter)
        }
    }

    private fun subscribeSettingsCheck(
        client: SettingsClient,
        request: LocationSettingsRequest,
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        showError: AtomicBoolean,
        emitter: CompletableEmitter
    ) {
        // The task listeners run on the main thread by default.
        val task = client.checkLocationSettings(request)
        task.addOnSuccessListener {
            // Creating the client here lets a following observeLocation reuse it.
            if (fusedClient == null) {
                fusedClient = LocationServices.getFusedLocationProviderClient(activity)
            }
            emitter.onComplete()
        }
        task.addOnFailureListener { exception ->
            handleSettingsFailure(launcher, showError, emitter, exception)
        }
    }

    private fun requestPermissions(activity: FragmentActivity, vararg permissions: String): Single<Boolean> {
        val locationServicePermissionAvailable = PermissionUtils.checkPermissions(activity, *permissions)
        return checkLocationAvailability(activity, locationServicePermissionAvailable)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }

    private fun requestLocationUpdates(emitter: ObservableEmitter<Location>) {
        // One token source per request, cancelled when its subscriber is disposed.
        val tokenSource = CancellationTokenSource()
        emitter.setCancellable(tokenSource::cancel)
        fusedClient?.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
            ?.addOnCompleteListener { task -> emitLocationResult(emitter, task) }
            ?: DisposableUtils.emitError(
                emitter,
                RequestLocationException("Location service is not available")
            )
    }

    private fun emitLocationResult(emitter: ObservableEmitter<Location>, task: Task<Location>) {
        // A null result is reported as RequestLocationException rather than emitted.
        if (task.p() && task.result != null) {
            val location = task.result
            DisposableUtils.emitValue(emitter, location)
        } else {
            DisposableUtils.emitError(emitter, RequestLocationException("Location is not available"))
        }
    }

    private fun initAndRequestLocation(activity: FragmentActivity, emitter: ObservableEmitter<Location>) {
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(activity)
        }
        requestLocationUpdates(emitter)
    }

    private fun startResolution(
        e: ResolvableApiException,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        showError: AtomicBoolean
    ) {
        if (!showError.get()) return
        // Cleared before launching so retries triggered by the error below do not relaunch the
        // dialog.
        showError.set(false)
        try {
            // A null launcher or a missing resolution activity leaves the settings unresolved; the
            // check still fails below.
            launcher?.launch(IntentSenderRequest.Builder(e.resolution).build())
        } catch (_: ActivityNotFoundException) {
        }
    }

    private fun handleSettingsFailure(
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        showError: AtomicBoolean,
        emitter: CompletableEmitter,
        exception: Exception
    ) {
        (exception as? ResolvableApiException)?.let {
            startResolution(it, launcher, showError)
        }
        // Errors even when a resolution was launched; its outcome returns only through the
        // launcher, not this Completable.
        emitter.onError(RuntimeException("Check location settings failed", exception))
    }

    companion object {
        /**
         * LocationRequest intervals are in milliseconds.
         */
        private const val LOCATION_INTERVAL_MAX: Long = 300L
        private const val LOCATION_INTERVAL_MIN: Long = 100L
        private val settingsCheckRetryCount = 3
        private val settingsCheckRetryDelay = 50L
    }
}
