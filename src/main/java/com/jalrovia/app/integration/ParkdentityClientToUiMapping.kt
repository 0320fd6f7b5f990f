/*
 * Turns vehicle session details and payment cards from the parking identity API into UI models for
 * the plate carousel and the payment screens. The carousel lambda picks one of three plate shapes
 * (a parking-session item, a valet item or a plain plate item) and uses the two private extension
 * builders for the richer shapes. The card mapper is independent and yields null instead of a
 * partly filled model.
 */
package com.jalrovia.app.integration

import com.brarelix.jalrovia.parkdentity.api.model.CreditCard
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.api.model.ValetSessionDetails
import com.brarelix.jalrovia.parkdentity.api.model.VehiclePresentSessionDetails
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSessionsDetails
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.brarelix.jalrovia.parkdentity.api.model.isValid
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.parking.payment.model.CreditCardModel
import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.PlateItem
import com.jalrovia.parking.viewmodel.ValetPlateItem

object ParkdentityClientToUiMapping {

    /**
     * Richer items need a bay number, notifications on and valet details; without all three the
     * result is a plain plate item whose state follows notificationEnabled.
     */
    val parkingSessionDetailsToUiCarouselTimerItem: (String?, Center.CarParkType?, Boolean, Boolean, Boolean, VehicleSessionsDetails) -> PlateItem = { bayNumber: String?, carParkType: Center.CarParkType?, notificationEnabled: Boolean, isManualDisabled: Boolean, isLaunchAppDisplayed: Boolean, details: VehicleSessionsDetails ->
        if (bayNumber != null && notificationEnabled && details is ValetSessionDetails) {
            // Checked once here because both inner branches test it.
            val isValidValetRequest = details.valetStatus.isValid()

            // Ticketless car parks show the parking session unless a valid valet request takes over
            if (carParkType == Center.CarParkType.TICKETLESS && (isManualDisabled || !isValidValetRequest) && details is VehiclePresentSessionDetails) {
                details.parkingSessionPlateItem(bayNumber = bayNumber, isLaunchAppDisplayed = isLaunchAppDisplayed)
            } else if (isManualDisabled && isValidValetRequest) details.valetPlateItem(carParkType = carParkType, isLaunchAppDisplayed = isLaunchAppDisplayed)
            else vehicleDetailsToUiPlateItem(details.plate, details.registeredIn, PlateItem.UserState.USER_NOT_IN_CENTER, carParkType, details.vehicleSource)
        } else vehicleDetailsToUiPlateItem(
            details.plate,
            details.registeredIn,
            if (notificationEnabled) PlateItem.UserState.USER_IN_CENTER else PlateItem.UserState.USER_NOT_IN_CENTER,
            carParkType,
            details.vehicleSource
        )
    }

    /**
     * Plain constructor wrapper, shared by both fallback paths above.
     */
    val vehicleDetailsToUiPlateItem: (String, RegisteredIn?, PlateItem.UserState, Center.CarParkType?, VehicleSource) -> PlateItem = { plate: String, registeredIn: RegisteredIn?, state: PlateItem.UserState, carParkType: Center.CarParkType?, vehicleSource: VehicleSource ->
        PlateItem(plate, registeredIn, state, carParkType, vehicleSource)
    }

    val toCreditCardModel = fun(card: CreditCard): CreditCardModel? {
        val number = card.partCardNumber
        val type = card.cardType
        val month = card.expiryMonth
        val year = card.expiryYear

        // An empty partial number counts as missing, so the card is dropped rather than shown
        // blank.
        if (number.isNullOrEmpty() || type == null || month == null || year == null) return null
        return CreditCardModel(number, type, month, year)
    }

    /**
     * Copies the receiver's plate and valet ticket fields; no bay number or session timing is
     * included.
     */
    private fun ValetSessionDetails.valetPlateItem(carParkType: Center.CarParkType?, isLaunchAppDisplayed: Boolean): ValetPlateItem {
        return ValetPlateItem(
            plate = plate,
            registeredIn = registeredIn,
            carParkType = carParkType,
            vehicleSource = vehicleSource,
            isLaunchAppDisplayed = isLaunchAppDisplayed,
            valetTicketNumber = valetTicketNumber,
            valetStatus = valetStatus)
    }

    /**
     * Inside this extension, notificationEnabled is read from the receiver's own property, not
     * from the carousel lambda's argument.
     */
    private fun VehiclePresentSessionDetails.parkingSessionPlateItem(bayNumber: String, isLaunchAppDisplayed: Boolean): ParkingSessionPlateItem {
        return ParkingSessionPlateItem(
            plate = plate,
            registeredIn = registeredIn,
            bayNumber = bayNumber,
            notificationEnabled = notificationEnabled,
            paymentMethod = paymentMethod,
            parkerType = parkerType,
            entryTime = entryTime,
            freeParkingEndTime = freeParkingEndTime,
            freeParking = freeParking,
            freeParkingReason = freeParkingReason,
            nightStartTime = nightStartTime,
            nightEndTime = nightEndTime,
            vehicleSource = vehicleSource,
            isLaunchAppDisplayed = isLaunchAppDisplayed,
            valetTicketNumber = valetTicketNumber,
            valetStatus = valetStatus,
            discounts = discounts)
    }
}
