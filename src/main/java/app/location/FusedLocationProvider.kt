/*
 * Checks location settings and permissions, gets one current location fix and reverse geocodes it,
 * all through Play services fused location and returned as RxJava types. Settings checks build a
 * request from the lazily built high-accuracy request and run it on a SettingsClient. On a
 * resolvable failure they may launch the system resolution once through the ResolutionCallback.
 * The fused client is shared state: it is created on first need by observeLocation or a successful
 * settings check, and dropped by clear(). getCurrentAddress chains a settings check, one fix and
 * geocoding, turning failures into Idle.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.location.Location
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import app.media.ResolutionCallback
import app.util.PermissionChecker
import app.util.safeOnError
import app.util.safeOnNext
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.brarelix.jalrovia.location.RequestLocationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages upto required accuracy location using Google Play fused location APIs.
 */
class FusedLocationProvider : LocationManager2 {

    /**
     * Null until observeLocation or a successful settings check creates it, and set back to null
     * by clear(); requestCurrentLocation reads it.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    companion object

    /**
     * Built on first use and reused. It only describes the app's needs to the settings check; the
     * actual fix in requestCurrentLocation asks for its own high-accuracy priority.
     */
    private val locationRequest by lazy {
        LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            300
        ) // 0.3 second
            .setMinUpdateIntervalMillis(100) // 0.1 second
            .build()
    }

    override fun checkLocationSettings(
        activity: FragmentActivity,
        callback: ResolutionCallback?,
        promptResolution: Boolean
    ): Completable {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        val client = LocationServices.getSettingsClient(activity)
        // The flag is wrapped once per returned Completable, so the resolution is launched at most
        // once even if that Completable is subscribed again.
        return createSettingsCheck(activity, callback, client, request, AtomicBoolean(promptResolution))
    }

    /**
     * checkPermissions never errors; a missing permission or a failed settings check both yield
     * false.
     */
    override fun checkCoarseLocationPermission(activity: FragmentActivity): Single<Boolean> =
        activity.checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun checkLocationPermissions(activity: FragmentActivity): Single<Boolean> =
        activity.checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Takes the first emission of observeLocation; a request failure becomes this Single's error.
     */
    override fun	getCurrentLocation(activity: FragmentActivity): Single<Location> =
        observeLocation(activity).firstOrError()

    /**
     * No resolution is prompted here. A failed settings check becomes false and gives Idle without
     * requesting a fix, and errors from the fix or from geocoding also become Idle.
     */
    override fun getCurrentAddress(activity: FragmentActivity): Single<LocationLookupResult> =
        checkLocationSettings(activity, null, false)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
            .flatMap { enabled ->
            if (enabled) getCurrentLocation(activity).flatMap(ReverseGeocodeFunction(activity))
                .onErrorReturn { LocationLookupResult.Idle }
            else Single.just(LocationLookupResult.Idle)
        }

    /**
     * This method makes no permission check itself, so callers are expected to have checked first.
     */
    @SuppressLint("MissingPermission")
    override fun observeLocation(activity: FragmentActivity): Observable<Location> =
        Observable.create { emitter ->
            if (fusedLocationClient == null)
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

            // Each subscription issues its own single current-location request.
            requestCurrentLocation(emitter)
        }

    override fun clear() {
        fusedLocationClient = null
    }

    /**
     * Checks permission and location settings, without prompting for a resolution.
     */
    fun ensureLocationEnabled(activity: FragmentActivity, promptResolution: Boolean): Completable =
        if (LocationPermissions.isPermissionGranted(activity, checkBackgroundPermission = false) && promptResolution)
            /**
             * Passes no callback, so no resolution dialog can be launched from this path.
             */
            checkLocationSettings(activity, null, false)
        else
            Completable.error(RuntimeException("Location permission is not available or not enabled"))

    /**
     * The result of hasAllPermissions is passed as the promptResolution flag. For example, if fine
     * location is missing, the flag is false, ensureLocationEnabled errors, and the Single yields
     * false.
     */
    private fun FragmentActivity.checkPermissions(vararg checkPermissions: String): Single<Boolean> =
        ensureLocationEnabled(this, PermissionChecker.hasAllPermissions(this, *checkPermissions))
            .toSingleDefault(true)
            .onErrorReturnItem(false)

    private fun createSettingsCheck(
        activity: FragmentActivity,
        callback: ResolutionCallback?,
        client: SettingsClient,
        request: LocationSettingsRequest,
        showError: AtomicBoolean
    ): Completable =
        Completable.create { emitter -> runSettingsCheck(client, request, activity, callback, showError, emitter) }

    /**
     * Creating the client here lets a later observeLocation reuse it.
     */
    private fun onSettingsSuccess(activity: FragmentActivity, emitter: CompletableEmitter, response: LocationSettingsResponse) {
        if (fusedLocationClient == null)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

        emitter.onComplete()
    }

    private fun onSettingsFailure(
        callback: ResolutionCallback?,
        showError: AtomicBoolean,
        emitter: CompletableEmitter,
        exception: Exception
    ) {
        (exception as? ResolvableApiException)?.run {
            showResolution(this, callback, showError)
        }
        // The Completable errors even after a resolution is launched; the user's answer reaches
        // the callback, not this subscriber.
        emitter.onError(RuntimeException("Check location settings failed", exception))
    }

    private fun runSettingsCheck(
        client: SettingsClient,
        request: LocationSettingsRequest,
        activity: FragmentActivity,
        callback: ResolutionCallback?,
        showError: AtomicBoolean,
        emitter: CompletableEmitter
    ) {
        // Listeners fire when the Play services task finishes, and one of the two runs per task.
        client.checkLocationSettings(request).apply {
            addOnSuccessListener { onSettingsSuccess(activity, emitter, it) }
            addOnFailureListener {
                onSettingsFailure(callback, showError, emitter, it)
            }
        }
    }

    private fun showResolution(exception: ResolvableApiException, callback: ResolutionCallback?, showError: AtomicBoolean) {
        // Show the dialog by starting the launcher, only once.
        if (showError.get()) {
            // Cleared before launching, so a repeated failure with the same flag does not reopen
            // the dialog.
            showError.set(false)
            // If no activity can handle the resolution, the error is swallowed and the caller
            // still gets the settings error.
            try {
                callback?.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    private fun requestCurrentLocation(emitter: ObservableEmitter<Location>) {
        // One source per request, cancelled when its subscriber is disposed, so a clear() from
        // another caller does not cancel this request.
        val source = CancellationTokenSource()
        // Disposing the subscriber cancels only this pending request.
        emitter.setCancellable(source::cancel)

        // A null client makes the whole chain null, so the elvis reports the service as
        // unavailable. A failed task or a null result reports the location as unavailable.
        fusedLocationClient?.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, source.token)?.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null)
                emitter.safeOnNext(task.result)
            else
                emitter.safeOnError(RequestLocationException("Location is not available"))
        } ?: emitter.safeOnError(RequestLocationException("Location service is not available"))
    }
}
