/*
 * Supplies a fallback BoundaryMetric, returning the receiver when non-null or else a metric whose
 * two measures both return 0.0.
 */
package app.location.geo

import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point

fun BoundaryMetric?.orDefault(): BoundaryMetric {
    return this ?: object : BoundaryMetric {
        override fun forPoint(point: Point): Double {
            return 0.0
        }

        override fun forPolygon(polygon: Geometry): Double {
            return 0.0
        }
    }
}
