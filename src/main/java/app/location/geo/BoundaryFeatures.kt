/*
 * Turns a GeoJSON feature collection into a CenterRegion of presence, surrounds and nearby
 * boundary metrics. parseBoundaries parses the text and stamps a slug on features lacking one,
 * then toBoundaries groups features by their boundary_type property. The first MultiPolygon of
 * each group is read through JTS into a BoundaryMetric that measures point distance or polygon
 * overlap share.
 */
package app.location.geo

import com.brarelix.jalrovia.location.presence.BoundaryType
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Point
import org.wololo.geojson.Feature
import org.wololo.geojson.FeatureCollection
import org.wololo.geojson.GeoJSONFactory
import org.wololo.jts2geojson.GeoJSONReader

fun MultiPolygon.toBoundaryMetric(): BoundaryMetric {

    val multiPolygon = this


    return object : BoundaryMetric {
        /**
         * Zero when the point lies inside the multipolygon, otherwise the planar distance in
         * coordinate units.
         */
        override fun forPoint(point: Point): Double = multiPolygon.distance(point)
        /**
         * Yields 0.0 unless both geometries are valid. Otherwise it is the share of polygon's area
         * inside the multipolygon.
         */
        override fun forPolygon(polygon: Geometry): Double =
            if (multiPolygon.isValid && polygon.isValid) (multiPolygon.intersection(polygon))
                .area / (polygon.area) else 0.0

    }
}

fun Array<Feature>.toBoundaries(): CenterRegion? {

    // A region needs a presence boundary; without one the result is null.
    val presence = presenceFeatures().presenceMetric() ?: return null
    // Missing surrounds or nearby boundaries fall back to an always-zero metric.
    val surrounds = surroundsFeatures().presenceMetric().orDefault()
    val nearby = nearbyFeatures().presenceMetric().orDefault()

    return object : CenterRegion {
        override fun surroundsMetric(): BoundaryMetric = surrounds
        override fun nearbyMetric(): BoundaryMetric = nearby
        override fun presenceMetric(): BoundaryMetric = presence
    }
}


fun Array<Feature>.filterByBoundaryType(boundaryType: BoundaryType): Array<Feature> {
    return filterByProperty("boundary_type", boundaryType.toString())
}

fun Array<Feature>.filterByProperty(propName: String, propValue: String): Array<Feature> {
    return filter {
        // Features with null properties are skipped, and the value must equal the string exactly,
        // such as an enum's toString().
        it.properties?.containsKey(propName) ?: false &&
                (it.properties[propName] == propValue)
    }.toTypedArray()
}

fun org.wololo.geojson.Geometry.toJtsGeometry(): Geometry? {
    val reader = GeoJSONReader()
    return reader.read(this)
}

fun parseBoundaries(slug: String?, json: String?): CenterRegion? {
    if (slug == null || json == null) {
        return null
    }
    try {
        // A non-collection, a parse error or null features throws and is caught here, giving null.
        val geoJSON = GeoJSONFactory.create(json) as FeatureCollection
        val features = geoJSON.features!!
        features.forEach {
            if (!it.properties.containsKey("slug")) {
                it.properties.put("slug", slug)
            }
        }
        return features.toBoundaries()
    } catch (e: Exception) {

    }
    return null
}

fun Feature.toMultiPolygon(): MultiPolygon? {
    return this.geometry.toJtsGeometry() as? MultiPolygon
}

fun Array<Feature>.presenceMetric(): BoundaryMetric? {
    // Only the first MultiPolygon feature is used; if JTS reads it as another geometry type the
    // result is null.
    return this.filterMultiPolygons().firstOrNull()?.toMultiPolygon()?.toBoundaryMetric()
}
fun Array<Feature>.filterMultiPolygons(): Array<Feature> {
    return filter {
        it.geometry != null && it.geometry.type == "MultiPolygon"
    }.toTypedArray()
}
fun Array<Feature>.nearbyFeatures(): Array<Feature> {
    return filterByBoundaryType(BoundaryType.NEARBY)
}

fun Array<Feature>.presenceFeatures(): Array<Feature> {
    return filterByBoundaryType(BoundaryType.PRESENCE)
}

fun Array<Feature>.surroundsFeatures(): Array<Feature> {
    return filterByBoundaryType(BoundaryType.SURROUNDS)
}
