/*
 * Extends VehicleSessionsDetails for valet sessions. The parent takes plate, registeredIn and
 * vehicleSource, and this class adds a nullable ticket number and a required status.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource

open class ValetSessionDetails(
    plate: String,
    registeredIn: RegisteredIn?,
    vehicleSource: VehicleSource,
    val valetTicketNumber: String?,
    val valetStatus: ValetStatus
) : VehicleSessionsDetails(plate, registeredIn, vehicleSource)
