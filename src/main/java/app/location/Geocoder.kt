/*
 * Turns a Location into at most one Address wrapped in LocationLookupResult, and checks whether an
 * address has the AU country code. An empty or null lookup result gives Unknown rather than an
 * error.
 */
package app.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import app.util.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * Reverse geocodes a location into an address.
 */
fun Location.getAddress(context: Context) =
    Single.create<LocationLookupResult> { emitter ->
        val geocoder = Geocoder(context, Locale.getDefault())
        // API 33 and up use the asynchronous listener; older versions call the blocking method on
        // the subscribing thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(list: List<Address>) {
                    if (list.isNotEmpty()) {
                        Timber.d("LOCATION: reverse geocoded [${this@getAddress}] to address [${list.first()}]")
                        emitter.safeOnSuccess(LocationLookupResult.Found(list.first()))
                    }
                    else emitter.safeOnSuccess(LocationLookupResult.Unknown)
                }

                override fun onError(errorMessage: String?) {
                    // tryOnError drops the error quietly if the Single is already disposed.
                    emitter.tryOnError(IOException(errorMessage))
                }
            })
        else {
            // An IOException thrown by this blocking call escapes the create lambda, and RxJava
            // delivers it as the Single's error.
            @Suppress("Deprecation")
            val address = geocoder.getFromLocation(latitude, longitude, 1)

            // Covers both a null list and an empty one.
            if (address?.isNotEmpty() == true) {
                Timber.d("LOCATION: reverse geocoded [$this] to address [${address.first()}]")
                emitter.safeOnSuccess(LocationLookupResult.Found(address.first()))
            }
            else emitter.safeOnSuccess(LocationLookupResult.Unknown)
        }
    }

/**
 * Checks whether the address is in Australia.
 */
fun Address.isAustralian() =
    countryCode == "AU"
