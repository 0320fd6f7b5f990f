/*
 * Groups a center, a viewing permission flag and the details of each vehicle's sessions.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.jalrovia.centerselection.presence.Center

data class ParkingSessionDetails(
    val center: Center?,
    val permitToViewSession: Boolean,
    val vehicleDetails: List<VehicleSessionsDetails>
)
