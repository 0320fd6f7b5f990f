/*
 * Holds a fix's accuracy radius in metres, its coordinates, JTS point and accuracy circle polygon.
 */
package app.location.geo

import com.google.android.gms.maps.model.LatLng
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point

data class LocationData(
    val accuracy: Double,
    val latLng: LatLng,
    val polygon: Geometry,
    val point: Point
)
