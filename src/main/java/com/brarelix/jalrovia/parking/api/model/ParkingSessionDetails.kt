/*
 * Groups a session's optional center, the viewing permission and per-vehicle session details into
 * one value.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.centerselection.presence.Center

data class ParkingSessionDetails(
    val center: Center?,
    val permitToViewSession: ParkingSessionViewState,
    val vehicleDetails: List<VehicleSessionsDetails>,
)
