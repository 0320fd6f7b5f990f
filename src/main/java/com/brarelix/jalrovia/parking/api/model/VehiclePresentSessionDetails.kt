/*
 * Holds details for a vehicle whose session response has both isPresent true and an entry time:
 * payment method, parker type, entry and free-parking times, the night window, flags and
 * discounts. Plate, registration, source and valet fields are passed up to ValetSessionDetails.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import java.time.Instant

/**
 * Built only by VehicleSessionsDetails; freeParkingEndTime there is the entry time plus the base
 * free-parking minutes.
 */
class VehiclePresentSessionDetails(
    plate: String,
    registeredIn: RegisteredIn?,
    vehicleSource: VehicleSource,
    val paymentMethod: PaymentMethod,
    val notificationEnabled: Boolean?,
    val parkerType: ParkerType,
    val entryTime: Instant,
    val freeParkingEndTime: Instant,
    val freeParking: Boolean,
    val freeParkingReason: FreeParkingReason,
    val nightStartTime: Instant?,
    val nightEndTime: Instant?,
    valetTicketNumber: String?,
    valetStatus: ValetStatus,
    val discounts: List<ParkingSessionDiscount>,
) : ValetSessionDetails(plate, registeredIn, vehicleSource, valetTicketNumber, valetStatus)
