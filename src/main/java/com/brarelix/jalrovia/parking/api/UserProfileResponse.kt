/*
 * Profile reply in which both the parking MiraVan and the vehicle list may be null.
 */
package com.brarelix.jalrovia.parking.api

import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.api.model.VehicleResponse

data class UserProfileResponse(
    val parking: MiraVan?,
    val vehicles: List<VehicleResponse>?
)
