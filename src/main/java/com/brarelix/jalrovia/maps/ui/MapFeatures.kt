/*
 * Mutable on/off switches for map wayfinding and amenities, both off by default.
 */
package com.brarelix.jalrovia.maps.ui

data class MapFeatures (
    var wayfindingEnabled: Boolean = false,
    var amenitiesEnabled: Boolean = false
)
