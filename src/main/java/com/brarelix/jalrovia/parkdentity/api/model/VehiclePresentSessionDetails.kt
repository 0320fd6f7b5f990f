/*
 * Extends the valet session details with entry time, the free-parking window, the night interval,
 * payment, notification and discounts for a vehicle that is present.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import org.threeten.bp.Instant

/**
 * Plate, registration, source and valet fields are plain constructor parameters forwarded to
 * ValetSessionDetails rather than properties declared here.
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
    val discounts: List<ParkingSessionDiscount>
) :
    ValetSessionDetails(plate, registeredIn, vehicleSource, valetTicketNumber, valetStatus)
