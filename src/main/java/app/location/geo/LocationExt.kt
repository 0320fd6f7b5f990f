package app.location.geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Extension function to create a [LocationData] from a [Location]
 */
fun Location.toLocationData(): LocationData {
    val accuracyRadius = accuracy.toDouble()
    val latLng = LatLng(latitude, longitude)
    val point = latLng.toPoint()
    // The accuracy radius is approximated by 360 segments, one vertex per degree of arc.
    val polygon = latLng.circlePolygon(accuracyRadius, 360, point)

    return LocationData(accuracyRadius, latLng, polygon, point)
}
