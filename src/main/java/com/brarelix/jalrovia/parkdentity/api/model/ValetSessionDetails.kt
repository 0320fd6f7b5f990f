/*
 * Extends VehicleSessionsDetails with a nullable valet ticket number and a required ValetStatus.
 */
package com.brarelix.jalrovia.parkdentity.api.model

/**
 * plate, registeredIn and vehicleSource go straight to the parent constructor.
 */
open class ValetSessionDetails(
    plate: String,
    registeredIn: RegisteredIn?,
    vehicleSource: VehicleSource,
    val valetTicketNumber: String?,
    val valetStatus: ValetStatus
) : VehicleSessionsDetails(plate, registeredIn, vehicleSource)
