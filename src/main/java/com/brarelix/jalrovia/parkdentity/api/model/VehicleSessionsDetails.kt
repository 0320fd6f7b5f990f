/*
 * Turns a ParkingSessionResponse into session details by picking a plain, present or valet-only
 * variant from the presence flag and entry data. VehicleSessionsDetails is the open base holding
 * plate, registration and source, and VehiclePresentSessionDetails and ValetSessionDetails come
 * back through the same nullable type. A missing plate or presence flag gives null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

open class VehicleSessionsDetails constructor(
    val plate: String,
    val registeredIn: RegisteredIn?,
    val vehicleSource: VehicleSource) {

    companion object {
        /**
         * Returns null rather than throwing for incomplete responses, so an unusable response
         * yields no details.
         */
        fun from(
            data: ParkingSessionResponse,
            registeredIn: RegisteredIn?,
            vehicleSource: VehicleSource
        ): VehicleSessionsDetails? {
            // A missing registration number ends the mapping at once, before presence is checked.
            val numberPlate = data.vehicleRegistrationNumber ?: return null

            // isPresent is a nullable Boolean, so the when covers false, true and null
            // exhaustively without an else branch.
            return when (data.isPresent) {
                false -> VehicleSessionsDetails(numberPlate, registeredIn, vehicleSource)
                true -> createVehiclePresentSessionDetails(
                    data,
                    numberPlate,
                    registeredIn,
                    vehicleSource
                )
                // An unknown presence yields null, just like a missing plate.
                null -> null
            }
        }

        // Without an entry time, only a valet session with a ticket number is reported.
        private fun createVehiclePresentSessionDetails(
            data: ParkingSessionResponse,
            numberPlate: String,
            registeredIn: RegisteredIn?,
            vehicleSource: VehicleSource
        ): VehicleSessionsDetails? {
            // When enteredAt is set, the full present-session details are built. Otherwise the
            // elvis branch falls back to valet-only details or null.
            return data.enteredAt?.let { enteredAt ->
                VehiclePresentSessionDetails(
                    plate = numberPlate,
                    registeredIn = registeredIn,
                    vehicleSource = vehicleSource,
                    paymentMethod = data.paymentMethod ?: PaymentMethod.PAYSTATION,
                    notificationEnabled = data.timerNotificationOn,
                    parkerType = data.parkerType,
                    entryTime = enteredAt,
                    freeParkingEndTime = enteredAt.plus(
                        data.baseFreeParkingDurationInMinutes ?: 0L,
                        ChronoUnit.MINUTES
                    ),
                    freeParking = data.freeParking ?: false,
                    freeParkingReason = data.freeParkingReason ?: FreeParkingReason.NONE,
                    nightStartTime = data.freeEntryStartDatetime,
                    nightEndTime = data.freeEntryExitByDatetime,
                    valetTicketNumber = data.valetTicketNumber,
                    valetStatus = data.valetStatus ?: ValetStatus.NONE,
                    discounts = data.discounts ?: listOf()
                )
            } ?: if (data.valetStatus != null && !data.valetTicketNumber.isNullOrEmpty()) {
                    // The explicit return exits with this valet object. It needs both a status and
                    // a non-empty ticket, so an empty ticket string gives null.
                    return ValetSessionDetails(
                        plate = numberPlate,
                        registeredIn = registeredIn,
                        vehicleSource = vehicleSource,
                        valetTicketNumber = data.valetTicketNumber,
                        valetStatus = data.valetStatus
                    )
                } else {
                    null
            }
        }
    }
}
