package com.brarelix.jalrovia.location.presence

import app.location.geo.CenterRegion
import app.location.geo.LocationData
import app.location.geo.PresenceStrategy
import geo.Region
import org.locationtech.jts.geom.Geometry

/**
 * Regions are tested from present outward and the first match wins. With no match the result is
 * Far, measured from the present region to the location polygon.
 */
class PresenceDetector(
  private val visibleAccessPoints: List<String>,
  private val determinable: CenterRegion,
) : PresenceStrategy {

  companion object

  /**
   * The threshold is inclusive: coverage 0.375 qualifies, 0.37 does not.
   */
  private fun coversEnough(area: Region, g: Geometry): Boolean =
    (area.coverage(g) >= 0.375)

  private fun intersects(area: Region, g: Geometry): Boolean =
    (area.coverage(g) > 0.0)

  /**
   * Strict mode: Present also needs accuracy of at most 200.0. Surrounds and Near need only the
   * 0.375 coverage.
   */
  override fun classifyStrict(data: LocationData): Presence {
    return when {
      (
        // - There is reasonably good device location
        (data.accuracy <= 200.0 && coversEnough(determinable.present(), data.point))
      ) -> Presence.Present(
        visibleAccessPoints.contains("_JalroviaFreeWiFi"),
        locationLatLng = data.latLng,
        locationAccuracy = data.accuracy
      )
      coversEnough(determinable.surrounds(), data.point) -> Presence.Surrounds(locationAccuracy = data.accuracy)
      coversEnough(determinable.near(), data.point) -> Presence.Near(locationAccuracy = data.accuracy)
      else -> Presence.Far(locationAccuracy = data.accuracy, distance = determinable.present().distance(data.polygon))
    }
  }

  /**
   * Loose mode: any coverage above zero counts, and accuracy is never checked.
   */
  override fun classifyLoose(data: LocationData): Presence {
    return when {
      (
        intersects(determinable.present(), data.point)
      ) -> Presence.Present(
        visibleAccessPoints.contains("_JalroviaFreeWiFi"),
        locationLatLng = data.latLng,
        locationAccuracy = data.accuracy
      )
      intersects(determinable.surrounds(), data.point) -> Presence.Surrounds(locationAccuracy = data.accuracy)
      intersects(determinable.near(), data.point) -> Presence.Near(locationAccuracy = data.accuracy)
      else -> Presence.Far(locationAccuracy = data.accuracy, distance = determinable.present().distance(data.polygon))
    }
  }

  /**
   * True exactly when classifyStrict would return Present or Surrounds, without building a
   * Presence.
   */
  fun isPresentOrSurrounds(data: LocationData): Boolean =
    (
      // - There is reasonably good device location
      (data.accuracy <= 200.0 && coversEnough(determinable.present(), data.point))
      || coversEnough(determinable.surrounds(), data.point)
      )
}
