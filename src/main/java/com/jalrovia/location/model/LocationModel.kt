/*
 * Wraps the Google Play services fused location and settings APIs in RxJava streams that check
 * location settings and obtain one device location. A settings check, or requestLocation, creates
 * the shared fusedClient. getLocation and getLocationAddress depend on that client. A location
 * request first asks for the last known location and falls back to live updates only when that is
 * null, taking the first update and then removing the callback. release removes pending updates
 * and drops the client and callback.
 */
package com.jalrovia.location.model

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.jalrovia.common.rx.RetryPolicy
import com.jalrovia.common.rx.emitError
import com.jalrovia.common.rx.emitSuccess
import com.jalrovia.location.LocationStateProvider
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean
import permissions.dispatcher.PermissionUtils

/**
 * A later request overwrites the locationCallback field, which is why cancellation captures its
 * own copy of the callback.
 */
class LocationModel {
    private var fusedClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * The settings check and the live updates share this request, so the settings are verified for
     * the same high-accuracy request that is later used.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().also {
            it.O(300L)
            it.D(100L)
            it.V(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

    }

    /**
     * Completes once the platform reports that the settings satisfy request. resolveFlag is passed
     * in rather than created here, so every resubscription by the retry policy shares it.
     */
    private fun createSettingsCompletable(
        activity: FragmentActivity,
        requestCode: Int,
        client: SettingsClient,
        request: LocationSettingsRequest,
        resolveFlag: AtomicBoolean): Completable {
        return Completable.create(object : CompletableOnSubscribe {
            override fun subscribe(emitter: CompletableEmitter) {
                val task = client.checkLocationSettings(request)
                task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
                    override fun onSuccess(result: LocationSettingsResponse?) {
                        // A settings success is one of the two places the fused client is created,
                        // which is what later lets the public getLocation run.
                        if (fusedClient == null) {
                            fusedClient = LocationServices.getFusedLocationProviderClient(activity)
                        }
                        emitter.onComplete()
                    }
                })
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(exception: Exception) {
                        (exception as? ResolvableApiException)?.let {
                            resolveSettings(it, activity, requestCode, resolveFlag)
                        }

                        // The error is emitted even when a resolution dialog was started, so
                        // callers see this check fail and the dialog's outcome returns through the
                        // activity under requestCode.
                        emitter.onError(RuntimeException("Check location settings failed", exception))
                    }
                })
            }
        })
    }

    /**
     * Registers a one-shot listener for live updates on the main looper. It ends emitter with the
     * first result, or with an error if location becomes unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(emitter: SingleEmitter<Location>) {
        // Created afresh for each request, so it reports to this request's emitter.
            locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(availability: LocationAvailability?) {
                    super.onLocationAvailability(availability)
                    availability?.let {
                        // Updates are removed before the error is emitted so that the callback
                        // stops firing once the Single has ended.
                        if (!it.isLocationAvailable()) {
                            fusedClient?.removeLocationUpdates(this)
                            emitter.emitError(Throwable("Location is not available"))
                        }
                    }
                }

                override fun onLocationResult(result: LocationResult?) {
                    super.onLocationResult(result)

                    fusedClient?.removeLocationUpdates(this)
                    // Picks the location with the best (smallest) accuracy radius
                    val lastLocation = result?.let {
                        // Keeps the first location and replaces it only with a strictly smaller
                        // accuracy radius. For example, accuracies 20, 5 and 12 give the 5 m fix,
                        // and a tie keeps the earlier fix. A null or empty list yields null.
                        var location: Location? = null
                        val locations: List<Location>?  = it.getLocations()

                        if (locations != null) {
                            val iterator = locations.iterator()

                            if (iterator.hasNext()) {
                                location = iterator.next()

                                if (iterator.hasNext()) {
                                    var bestAccuracy = location!!.accuracy

                                    do {
                                        val anotherLocation = iterator.next()

                                        if (bestAccuracy > anotherLocation.accuracy) {
                                            location = anotherLocation
                                            bestAccuracy = anotherLocation.accuracy
                                        }
                                    } while (iterator.hasNext())
                                }
                            }

                        }
                        location
                    }

                    emitter.emitSuccess(lastLocation)
                }
            }

        // Read into a local so that the null check and the request use the same client.
        val client = fusedClient

        if (client == null) {
            removeLocationUpdates()
            emitter.emitError(Throwable("Location service is not available"))
        } else {
            client.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            // Captures this request's callback, since a later request or release may replace or
            // clear the field before disposal.
            val callback = locationCallback
            // Disposing the Single stops the updates, so an abandoned request does not keep
            // listening.
            emitter.setCancellable { callback?.let { client.removeLocationUpdates(it) } }
        }

    }

    // The resolution dialog is started at most once per settings check
    private fun resolveSettings(
        e: ResolvableApiException,
        activity: FragmentActivity,
        requestCode: Int,
        resolveFlag: AtomicBoolean
    ) {
        // The flag is cleared before the dialog starts, so a retried check cannot start it again.
        if (resolveFlag.get()) {
            resolveFlag.set(false)
            try {
                // A failed send is ignored, and the caller still emits the settings error.
                e.startResolutionForResult(activity, requestCode)
            } catch (ignored: IntentSender.SendIntentException) {
            }

        }
    }

    private fun removeLocationUpdates() {
        fusedClient?.let {
            locationCallback?.let { locationCallback1 -> it.removeLocationUpdates(locationCallback1) }
        }
    }

    /**
     * Each call builds a fresh settings request and a fresh resolveFlag from shouldResolve, so the
     * one-dialog limit applies per call rather than per model.
     */
    fun checkLocationEnabled(activity: FragmentActivity,
                             requestCode: Int,
                             shouldResolve: Boolean = true): Completable {

        val builder = LocationSettingsRequest.Builder().also {
            it.addLocationRequest(locationRequest)
        }

        val request = builder.build()
        val client = LocationServices.getSettingsClient(activity)
        val resolveFlag = AtomicBoolean(shouldResolve)
        // Settings-check errors go to RetryPolicy, whose retryWhen handler decides whether to
        // resubscribe and run checkLocationSettings again.
        val retryPolicy = RetryPolicy(3, 50L)

        return createSettingsCompletable(activity, requestCode, client, request, resolveFlag)
            .retryWhen(retryPolicy)
    }

    /**
     * Runs the settings check only when the permission check passes and shouldResolve is true, and
     * errors at once otherwise. The check itself runs with resolution off and request code -1, so
     * no dialog is shown.
     */
    fun checkLocationSettingsIfPermitted(activity: FragmentActivity, shouldResolve: Boolean): Completable {
        val completable = if (LocationStateProvider.checkPermission(activity, false) && shouldResolve) {
            checkLocationEnabled(activity, -1, false)
        } else {
            Completable.error(
                RuntimeException("Location permission is not available or not enabled"))
        }

        return completable
    }

    /**
     * Needs fusedClient to have been set by a settings check or requestLocation. Otherwise
     * subscribing fails with a NullPointerException, including after release.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(): Single<Location> {
        val locationSingle = Single.create(object : SingleOnSubscribe<Location> {
            override fun subscribe(emitter: SingleEmitter<Location>) {
                val theClient = fusedClient
                if (theClient == null) {
                    emitter.onError(NullPointerException("Fused client is null"))
                } else {
                    getLocation(emitter)
                }
            }

        })

        return locationSingle
    }

    /**
     * Unlike getLocation, this creates the fused client from activity on subscribe when it is
     * missing, so it works without a prior settings check.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(activity: FragmentActivity): Single<Location> {
        val locationSingle = Single.create(object : SingleOnSubscribe<Location> {
            override fun subscribe(emitter: SingleEmitter<Location>) {
                if (fusedClient == null) {
                    fusedClient = LocationServices.getFusedLocationProviderClient(activity)
                }
                getLocation(emitter)
            }

        })

        return locationSingle
    }

    /**
     * Emits [LocationAddressResult.Disabled] when the location settings check fails.
     */
    fun getLocationAddress(activity: FragmentActivity): Single<LocationAddressResult> {
        // Turns the settings check into a Boolean, so any error that survives the retry policy
        // becomes Disabled instead of an error.
        return checkLocationEnabled(activity, -1, false)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
            .flatMap(object : Function<Boolean, SingleSource<out LocationAddressResult>> {
                override fun apply(enabled: Boolean): SingleSource<out LocationAddressResult> {
                    val addressSingle: Single<out LocationAddressResult> = if (enabled) {
                        // The settings success has created fusedClient, so the public getLocation
                        // can run here, and its errors still propagate.
                        getLocation().map { it.getAddress(activity) }
                    } else {
                        Single.just(LocationAddressResult.Disabled)
                    }

                    return addressSingle
                }
            })
    }

    /**
     * Returns true only when the coarse and fine permission check passes and the gated settings
     * check completes, and turns every error into false.
     */
    fun checkLocationEnabled2(activity: FragmentActivity): Single<Boolean> {
        return checkLocationSettingsIfPermitted(
            activity,
            PermissionUtils.hasSelfPermissions(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ).toSingleDefault(true).onErrorReturnItem(false)
    }

    /**
     * Later calls to the public getLocation fail until a settings check or requestLocation
     * recreates the client.
     */
    fun release() {
        removeLocationUpdates()
        locationCallback = null
        fusedClient = null
    }

    /**
     * Prefers the cached last known location, which needs no new fix, and starts live updates only
     * when the platform has none.
     */
    private fun getLocation(emitter: SingleEmitter<Location>) {
        fusedClient?.let {
            val task = it.getLastLocation()

            task?.addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(result: Location?) {
                    // A null result means no cached fix exists, so a fresh one is requested
                    // through live updates.
                    if (result == null) {
                        requestLocationUpdates(emitter)

                    } else {
                        emitter.emitSuccess(result)
                    }
                }
            })
            // A failed last-location lookup ends the Single with that exception rather than
            // falling back to live updates.
            task?.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    emitter.emitError(exception)
                }
            })
        }
    }
}
