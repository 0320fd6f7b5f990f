/*
 * Carries one vehicle's parking session as it is received, with nearly every field nullable so
 * that missing values stay absent rather than being filled in.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import org.threeten.bp.Instant

/**
 * parkerType is the only field with a default, UNKNOWN, which it takes when the constructor gets
 * no argument for it.
 */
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
    val paymentMethod: PaymentMethod?
)
