/*
 * Builds JTS geometries from map coordinates, with longitude as x and latitude as y, including a
 * polygon that approximates a circle of a radius given in metres.
 */
package app.location.geo

import com.google.android.gms.maps.model.LatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Point
import kotlin.math.cos
import kotlin.math.sin

fun LatLng.circlePolygon(radius: Double, segments: Int, centerPt: Point): Geometry {
    // Radius converted from metres to degrees of longitude (at this latitude) and of latitude
    val lngRadius = radius / (40075000 * Math.cos(centerPt.y * 0.017453292519943295) / 360)
    // About 111320 metres per degree of latitude, so a 100 m radius gives roughly 0.000898
    // degrees.
    val latRadius = radius / 111320

    val step = 2.0 * Math.PI / segments
    val coords = arrayOfNulls<Coordinate>(segments + 1)
    for (i in 0 until segments) {
        val theta = i * step
        coords[i] = Coordinate(
            centerPt.x + (lngRadius * cos(theta)),
            centerPt.y + (latRadius * sin(theta))
        )
    }
    // The closing point copies the first because a LinearRing must end where it starts; segments
    // must be at least 3 for a valid ring.
    coords[segments] = Coordinate(coords[0])
    val ring: LinearRing = centerPt.factory.createLinearRing(coords)
    return centerPt.factory.createPolygon(ring, null)
}

fun LatLng.toPoint(): Point {
    val fac = GeometryFactory()
    val center = Coordinate(longitude, latitude)
    return fac.createPoint(center)
}
