package app.location

import android.location.Location
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A function that reverse geocodes a [Location] obtained by the [FusedLocationProvider].
 */
internal class ReverseGeocodeFunction(private val activity: FragmentActivity) : Function<Location, SingleSource<LocationLookupResult>> {
    /**
     * Lets a location feed reverse geocoding inside flatMap, yielding one lookup result per
     * location.
     */
    override fun apply(location: Location): SingleSource<LocationLookupResult> =
        location.getAddress(activity)
}
