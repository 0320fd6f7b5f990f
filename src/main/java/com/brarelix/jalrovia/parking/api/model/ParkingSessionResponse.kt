/*
 * Carries one parking session's data: presence, vehicle, entry time, the free-parking window and
 * reason, valet ticket and status, discounts and payment method. Every field except parkerType is
 * nullable.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import java.time.Instant

data class ParkingSessionResponse(
    val isPresent: Boolean?,
    val vehicleRegistrationNumber: String?,
    val parkerType: ParkerType = ParkerType.UNKNOWN,
    val enteredAt: Instant?,
    val baseFreeParkingDurationInMinutes: Long?,
    val freeEntryStartDatetime: Instant?,
    val freeEntryExitByDatetime: Instant?,
    val freeParking: Boolean?,
    val freeParkingReason: FreeParkingReason?,
    val timerNotificationOn: Boolean?,
    val type: VehicleSource?,
    val valetTicketNumber: String?,
    val valetStatus: ValetStatus?,
    val discounts: List<ParkingSessionDiscount>?,
    val paymentMethod: PaymentMethod?,
)
