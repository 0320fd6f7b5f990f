/*
 * Classifies a device location against a region into a Presence. The Present, Surrounds and Near
 * areas are tested in that order, and anything else falls back to Far with its forPoint distance
 * from the presence area. classifyStrict needs a forPolygon result of at least 0.375, plus
 * accuracy within 200 for Present. classifyLoose accepts any positive result and ignores accuracy.
 * Present is marked verified when the access-point list contains one specific network name.
 */
package com.brarelix.jalrovia.location.presence

import app.location.geo.BoundaryMetric
import app.location.geo.CenterRegion
import app.location.geo.LocationData
import app.location.geo.PresenceStrategy
import org.locationtech.jts.geom.Geometry

class PresenceDetector(
  private val visibleAccessPoints: List<String>,
  private val determinable: CenterRegion,
) : PresenceStrategy {

  companion object

  private fun coversEnough(area: BoundaryMetric, g: Geometry): Boolean =
    (area.forPolygon(g) >= 0.375)

  private fun intersects(area: BoundaryMetric, g: Geometry): Boolean =
    (area.forPolygon(g) > 0.0)

  override fun classifyStrict(data: LocationData): Presence {
    return when {
      (
        // - There is reasonably good device location
        (data.accuracy <= 200.0 && coversEnough(determinable.presenceMetric(), data.polygon))
      ) -> Presence.Present(
        visibleAccessPoints.contains("_JalroviaFreeWiFi"),
        locationLatLng = data.latLng,
        locationAccuracy = data.accuracy
      )
      // This branch also catches an accuracy over 200 even when the presence area is well covered,
      // so a poor fix drops to Surrounds or lower.
      coversEnough(determinable.surroundsMetric(), data.polygon) -> Presence.Surrounds(locationAccuracy = data.accuracy)
      coversEnough(determinable.nearbyMetric(), data.polygon) -> Presence.Near(locationAccuracy = data.accuracy)
      else -> Presence.Far(locationAccuracy = data.accuracy, distance = determinable.presenceMetric().forPoint(data.point))
    }
  }

  override fun classifyLoose(data: LocationData): Presence {
    return when {
      (
        intersects(determinable.presenceMetric(), data.polygon)
      ) -> Presence.Present(
        visibleAccessPoints.contains("_JalroviaFreeWiFi"),
        locationLatLng = data.latLng,
        locationAccuracy = data.accuracy
      )
      intersects(determinable.surroundsMetric(), data.polygon) -> Presence.Surrounds(locationAccuracy = data.accuracy)
      intersects(determinable.nearbyMetric(), data.polygon) -> Presence.Near(locationAccuracy = data.accuracy)
      else -> Presence.Far(locationAccuracy = data.accuracy, distance = determinable.presenceMetric().forPoint(data.point))
    }
  }

  /**
   * Repeats the first two checks of classifyStrict, so it is true exactly when that method returns
   * Present or Surrounds.
   */
  fun isPresentOrSurrounds(data: LocationData): Boolean =
    (
      // - There is reasonably good device location
      (data.accuracy <= 200.0 && coversEnough(determinable.presenceMetric(), data.polygon))
      || coversEnough(determinable.surroundsMetric(), data.polygon)
      )
}
