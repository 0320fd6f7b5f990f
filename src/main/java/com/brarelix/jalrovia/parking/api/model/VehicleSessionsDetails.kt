/*
 * Turns a ParkingSessionResponse into one of three session-detail shapes, or into null. The
 * companion's from() chooses by plate and presence. With a plate and isPresent false it builds a
 * bare base object. With isPresent true it calls createVehiclePresentSessionDetails, which builds
 * present-session details when there is an entry time, falls back to valet-only details when a
 * valet status and ticket exist, and otherwise returns null. Missing optional response fields are
 * replaced with defaults during mapping.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import java.time.temporal.ChronoUnit

/**
 * Open so that ValetSessionDetails, and through it VehiclePresentSessionDetails, can extend it;
 * from() returns a plain instance when the response says the vehicle is not present.
 */
open class VehicleSessionsDetails {
    val plate: String
    val registeredIn: RegisteredIn?
    val vehicleSource: VehicleSource

    constructor(
        plate: String,
        registeredIn: RegisteredIn?,
        vehicleSource: VehicleSource,
    ) {
        this.plate = plate
        this.registeredIn = registeredIn
        this.vehicleSource = vehicleSource
    }

    companion object {
        private fun createVehiclePresentSessionDetails(
            data: ParkingSessionResponse,
            numberPlate: String,
            registeredIn: RegisteredIn?,
            vehicleSource: VehicleSource
        ): VehicleSessionsDetails? {
            // The entry time decides the shape, and the smart cast lets enteredAt be used as
            // non-null inside this branch.
            return if (data.enteredAt != null) {
                val entryTime = data.enteredAt
                // Example: entry at 10:00 with a 30-minute base gives a free-parking end of 10:30;
                // a missing duration counts as 0, so the end equals the entry time.
                val freeParkingEndTime = data.enteredAt.plus(
                    data.baseFreeParkingDurationInMinutes ?: 0L,
                    ChronoUnit.MINUTES
                )
                val parkerType = data.parkerType
                // Missing fields fall back to defaults: freeParking becomes false, the reason
                // NONE, the valet status NONE and discounts an empty list; a missing payment
                // method becomes PAYSTATION.
                val freeParking = data.freeParking ?: false
                val freeParkingReason = data.freeParkingReason ?: FreeParkingReason.NONE
                // The free-entry start and exit-by times fill the night window fields, and either
                // may be null.
                val nightStartTime = data.freeEntryStartDatetime
                val nightEndTime = data.freeEntryExitByDatetime
                val valetTicketNumber = data.valetTicketNumber
                val valetStatus = data.valetStatus ?: ValetStatus.NONE
                val discounts = data.discounts ?: emptyList()
                VehiclePresentSessionDetails(
                    plate = numberPlate,
                    registeredIn = registeredIn,
                    vehicleSource = vehicleSource,
                    paymentMethod = data.paymentMethod ?: PaymentMethod.PAYSTATION,
                    notificationEnabled = data.timerNotificationOn,
                    parkerType = when (parkerType) {
                        // STAFF is reported as MEMBER; every other parker type passes through
                        // unchanged.
                        ParkerType.STAFF -> ParkerType.MEMBER
                        else -> data.parkerType
                    },
                    entryTime = entryTime,
                    freeParkingEndTime = freeParkingEndTime,
                    freeParking = freeParking,
                    freeParkingReason = freeParkingReason,
                    nightStartTime = nightStartTime,
                    nightEndTime = nightEndTime,
                    valetTicketNumber = valetTicketNumber,
                    valetStatus = valetStatus,
                    discounts = discounts
                )
            } else {
                val valetStatus = data.valetStatus
                val valetTicketNumber = data.valetTicketNumber
                // Without an entry time, valet-only details need both a status and a non-empty
                // ticket number; an empty ticket string counts as missing.
                if (valetStatus != null && !valetTicketNumber.isNullOrEmpty()) {
                    ValetSessionDetails(
                        plate = numberPlate,
                        registeredIn = registeredIn,
                        vehicleSource = vehicleSource,
                        valetTicketNumber = valetTicketNumber,
                        valetStatus = valetStatus
                    )
                } else {
                    // A present vehicle with neither an entry time nor valet data therefore maps
                    // to null, just like a response with no plate.
                    null
                }
            }
        }

        /**
         * Returns null in three cases: when the plate is missing, when isPresent is null, or when
         * a present session has neither an entry time nor valet data.
         */
        fun from(
            data: ParkingSessionResponse,
            registeredIn: RegisteredIn?,
            vehicleSource: VehicleSource
        ): VehicleSessionsDetails? {
            return when {
                // isPresent is compared with == false and == true, so a null value matches neither
                // branch and falls through to null.
                data.vehicleRegistrationNumber != null && data.isPresent == false -> {
                    VehicleSessionsDetails(
                        data.vehicleRegistrationNumber,
                        registeredIn = registeredIn,
                        vehicleSource = vehicleSource
                    )
                }

                data.vehicleRegistrationNumber != null && data.isPresent == true -> {
                    createVehiclePresentSessionDetails(
                        data = data,
                        numberPlate = data.vehicleRegistrationNumber,
                        registeredIn = registeredIn,
                        vehicleSource = vehicleSource
                    )
                }

                else -> null
            }
        }
    }
}
