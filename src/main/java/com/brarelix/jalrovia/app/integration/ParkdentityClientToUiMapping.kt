/*
 * Turns network-layer parking and card data into UI models. The carousel mapper chooses one of
 * three PlateItem shapes: a full parking-session item, a valet item or a bare plate item. Its
 * inputs are the car park code and type, the presence-based view state, the user's valet and pass
 * entitlements, and the concrete subtype of the session details. The two private builders and
 * vehicleDetailsToUiPlateItem only copy fields, so the branching logic is all in the carousel
 * lambda. toCreditCardModel separately yields a CreditCardModel, or null when a required card
 * field is missing.
 */
package com.brarelix.jalrovia.app.integration

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.CreditCard
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.common.network.model.isValid
import com.brarelix.jalrovia.parking.api.model.ParkingSessionViewState
import com.brarelix.jalrovia.parking.api.model.ValetSessionDetails
import com.brarelix.jalrovia.parking.api.model.VehiclePresentSessionDetails
import com.brarelix.jalrovia.parking.api.model.VehicleSessionsDetails
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import com.brarelix.jalrovia.parking.viewmodel.ValetPlateItem

object ParkdentityClientToUiMapping {
    /**
     * Being a function-typed val, this is passed around as a value, and its arguments are
     * positional only, in the order the inline comments give.
     */
    val parkingSessionDetailsToUiCarouselTimerItem: (
        /* carpark's code */
        String?,
        /* carpark's type */
        Center.CarParkType?,
        /* visibility status of the carousel */
        ParkingSessionViewState,
        /* user's valet entitlement */
        Boolean,
        /* user's play n drive pass entitlement */
        Boolean,
        /* session details of the vehicle */
        VehicleSessionsDetails
    ) -> PlateItem =
        { carParkCode, carParkType, parkingSessionViewState, isValetParkingEntitled, isPlayNDrivePassEntitled, details ->
            if (carParkCode != null && parkingSessionViewState == ParkingSessionViewState.ALLOW && details is ValetSessionDetails) {

                // The richer items need all three conditions: a non-null car park code, the ALLOW
                // state and ValetSessionDetails. Failing any one leads to the presence-only
                // mapping in the outer else.
                val isValetSessionValid = details.valetStatus.isValid()
                // The valet state is viewable only when the user is entitled and the status passes
                // isValid, so an entitled user with an invalid status still counts as unable to
                // view it.
                val canUserViewValetSessionState = isValetParkingEntitled && isValetSessionValid

                // For TICKETLESS car parks with present-vehicle details, this condition reduces to
                // entitled-or-invalid. With entitled=false and valid=false it gives a
                // parking-session item. With entitled=false and valid=true it falls through both
                // branches to the not-in-center plate.
                if (carParkType == Center.CarParkType.TICKETLESS
                    && (canUserViewValetSessionState || !isValetSessionValid)
                    && details is VehiclePresentSessionDetails) {
                    toParkingSessionPlateItem(details, carParkCode, isPlayNDrivePassEntitled)
                } else if (canUserViewValetSessionState) {
                    // This branch is reached for non-ticketless car parks, or for details that are
                    // not VehiclePresentSessionDetails, whenever the user can view the valet
                    // state.
                    toValetPlateItem(details, carParkType, isPlayNDrivePassEntitled)
                } else {
                    // Although the view state is ALLOW here, the plate is marked
                    // USER_NOT_IN_CENTER. One case that lands here is a valid valet status for a
                    // user without valet entitlement.
                    vehicleDetailsToUiPlateItem(
                        details.plate,
                        details.registeredIn,
                        PlateItem.UserState.USER_NOT_IN_CENTER,
                        carParkType,
                        details.vehicleSource,
                    )
                }
            } else {
                // This when has no else, so every ParkingSessionViewState must be listed, and a
                // new enum value will not compile until it is mapped here.
                val mappedUserState = when (parkingSessionViewState) {
                    ParkingSessionViewState.ALLOW -> PlateItem.UserState.USER_IN_CENTER
                    ParkingSessionViewState.DENY_UNCERTAIN_PRESENCE -> PlateItem.UserState.UNCERTAIN_PRESENCE
                    ParkingSessionViewState.DENY -> PlateItem.UserState.USER_NOT_IN_CENTER
                }

                val plate = details.plate
                vehicleDetailsToUiPlateItem(
                    plate,
                    details.registeredIn,
                    mappedUserState,
                    carParkType,
                    details.vehicleSource,
                )
            }
        }

    /**
     * Copies its five arguments straight into a PlateItem, with no checks or defaults.
     */
    val vehicleDetailsToUiPlateItem: (
        /* plate */
        String,
        /* car park registered in */
        RegisteredIn?,
        /* userState */
        PlateItem.UserState,
        /* carParkType */
        Center.CarParkType?,
        /* source of the plate number. 'Manual' or 'Gps'*/
        VehicleSource,
    ) -> PlateItem =
        { plate, registeredIn, userState, carParkType, vehicleSource ->
            PlateItem(
                plate = plate,
                registeredIn = registeredIn,
                userState = userState,
                carParkType = carParkType,
                vehicleSource = vehicleSource,
            )
        }

    val toCreditCardModel: (
        CreditCard
    ) -> CreditCardModel? = { card: CreditCard ->
        when {
            // A missing field, or an empty partCardNumber, yields null instead of a partial model.
            card.partCardNumber.isNullOrEmpty() ||
                    card.cardType == null ||
                    card.expiryMonth == null ||
                    card.expiryYear == null -> null
            else -> CreditCardModel(
                partCardNumber = card.partCardNumber!!,
                cardType = card.cardType!!,
                expiryMonth = card.expiryMonth!!,
                expiryYear = card.expiryYear!!
            )
        }
    }

    /**
     * Copies the full present-vehicle session plus the passed car park code. This includes entry
     * time, valet data, payment method, discounts and the night window. freeParking and
     * freeParkingReason are renamed to the eligibleForFreeParking fields.
     */
    private fun toParkingSessionPlateItem(
        vehiclePresentSessionDetails: VehiclePresentSessionDetails,
        carparkCode: String,
        isPlayNDrivePassEntitled: Boolean
    ): ParkingSessionPlateItem = ParkingSessionPlateItem(
        plate = vehiclePresentSessionDetails.plate,
        carParkCode = carparkCode,
        entryTimeUtc = vehiclePresentSessionDetails.entryTime,
        notificationEnabled = vehiclePresentSessionDetails.notificationEnabled,
        registeredIn = vehiclePresentSessionDetails.registeredIn,
        isPlayNDrivePassEntitled = isPlayNDrivePassEntitled,
        valetStatus = vehiclePresentSessionDetails.valetStatus,
        valetTicketNumber = vehiclePresentSessionDetails.valetTicketNumber,
        paymentMethod = vehiclePresentSessionDetails.paymentMethod,
        vehicleSource = vehiclePresentSessionDetails.vehicleSource,
        freeParkingEndTime = vehiclePresentSessionDetails.freeParkingEndTime,
        discounts = vehiclePresentSessionDetails.discounts,
        eligibleForFreeParking = vehiclePresentSessionDetails.freeParking,
        eligibleForFreeParkingReason = vehiclePresentSessionDetails.freeParkingReason,
        parkerType = vehiclePresentSessionDetails.parkerType,
        nightStartTime = vehiclePresentSessionDetails.nightStartTime,
        nightEndTime = vehiclePresentSessionDetails.nightEndTime
    )

    /**
     * Builds the smaller valet item from the plate, registration, valet status, ticket number and
     * vehicle source, taking the car park type as passed instead of a code.
     */
    private fun toValetPlateItem(
        vehiclePresentSessionDetails: ValetSessionDetails,
        carparkType: Center.CarParkType?,
        isPlayNDrivePassEntitled: Boolean
    ): ValetPlateItem = ValetPlateItem(
        isPlayNDrivePassEntitled =isPlayNDrivePassEntitled,
        plate = vehiclePresentSessionDetails.plate,
        carParkType = carparkType,
        registeredIn = vehiclePresentSessionDetails.registeredIn,
        valetStatus = vehiclePresentSessionDetails.valetStatus,
        valetTicketNumber = vehiclePresentSessionDetails.valetTicketNumber,
        vehicleSource = vehiclePresentSessionDetails.vehicleSource,
    )
}
