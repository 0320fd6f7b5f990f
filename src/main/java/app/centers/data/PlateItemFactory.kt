/*
 * Holds function-typed values that build plate UI items from session details, plus a credit card
 * converter. plateItemFactory chooses the item type. For an allowed session at a known center with
 * valet details it yields a ParkingSessionPlateItem, a ValetPlateItem or a plain PlateItem.
 * Otherwise it yields a plain PlateItem whose user state mirrors the view state. Plain items are
 * built through plateCreator, which ParkingUiRepositoryImpl also calls directly for its fallback
 * list.
 */
package app.centers.data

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

/**
 * Factory functions for creating PlateItems.
 */
object PlateItemFactory {

    val plateItemFactory: (String?, Center.CarParkType?, ParkingSessionViewState, Boolean, Boolean, VehicleSessionsDetails) -> PlateItem =
        { centerSlug, type, viewState, isValetEnabled, isValetRequestDeliveryEnabled, item ->
            when {
                // All three conditions must hold; a null slug, any denied view state or non-valet
                // details fall to the last branch.
                centerSlug != null && viewState == ParkingSessionViewState.ALLOW && item is ValetSessionDetails -> {
                    val isTicketStatusPossible = item.valetStatus.isValid()
                    // Valet handling needs both the feature flag and a valid ticket status.
                    val isValet = isValetEnabled && isTicketStatusPossible

                    when {
                        // Example: a ticketless center with VehiclePresentSessionDetails and an
                        // invalid status gives a session item whatever the valet flag is. With a
                        // valid status and the flag off, both flags are false and control reaches
                        // the else branch.
                        type == Center.CarParkType.TICKETLESS && (isValet || !isTicketStatusPossible) && item is VehiclePresentSessionDetails -> {
                            item.toParkingSessionPlateItem(centerSlug, isValetRequestDeliveryEnabled)
                        }
                        // Reached for non-ticketless centers, or for details that are not
                        // VehiclePresentSessionDetails, when the status is valid and valet is
                        // enabled.
                        isValet -> {
                            item.toValetPlateItem(type, isValetRequestDeliveryEnabled)
                        }
                        else -> {
                            // An allowed session that qualifies for neither richer item is still
                            // shown as not in center.
                            plateCreator(
                                item.plate,
                                item.registeredIn,
                                PlateItem.UserState.USER_NOT_IN_CENTER,
                                type,
                                item.vehicleSource
                            )
                        }
                    }
                }
                else -> {
                    // This when has no else branch over the enum, so a new ParkingSessionViewState
                    // constant fails compilation here until it is mapped.
                    val userState = when (viewState) {
                        ParkingSessionViewState.ALLOW -> PlateItem.UserState.USER_IN_CENTER
                        ParkingSessionViewState.DENY_UNCERTAIN_PRESENCE -> PlateItem.UserState.UNCERTAIN_PRESENCE
                        ParkingSessionViewState.DENY -> PlateItem.UserState.USER_NOT_IN_CENTER
                    }
                    plateCreator(
                        item.plate,
                        item.registeredIn,
                        userState,
                        type,
                        item.vehicleSource
                    )
                }
            }
        }

    val creditCardConverter: (CreditCard) -> CreditCardModel? = creditCard@{
        val cardNumber = it.partCardNumber
        val cardType = it.cardType
        val expiryMonth = it.expiryMonth
        val expiryYear = it.expiryYear

        return@creditCard when {
            // Any missing field, or an empty partial card number, yields null instead of a partly
            // filled model.
            cardNumber.isNullOrEmpty() || cardType == null || expiryMonth == null || expiryYear == null -> null
            else -> CreditCardModel(cardNumber, cardType, expiryMonth, expiryYear)
        }
    }

    val plateCreator: (String, RegisteredIn?, PlateItem.UserState, Center.CarParkType?, VehicleSource) -> PlateItem =
        { plate, registeredIn, userState, type, vehicleSource ->
            PlateItem(plate, registeredIn, userState, type, vehicleSource)
        }

    /**
     * Action availability comes from the delivery flag passed in, not from the session data.
     */
    private fun VehiclePresentSessionDetails.toParkingSessionPlateItem(
        centerSlug: String,
        isValetRequestDeliveryEnabled: Boolean
    ): ParkingSessionPlateItem = ParkingSessionPlateItem(
        plate = plate,
        registeredIn = registeredIn,
        centerSlug = centerSlug,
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
        isValetActionAvailable = isValetRequestDeliveryEnabled,
        valetTicketNumber = valetTicketNumber,
        valetStatus = valetStatus,
        discounts = discounts,
    )

    /**
     * The car park type comes from the center, not from the session details.
     */
    private fun ValetSessionDetails.toValetPlateItem(type: Center.CarParkType?, isValetRequestDeliveryEnabled: Boolean): ValetPlateItem = ValetPlateItem(
        plate = plate,
        registeredIn = registeredIn,
        carParkType = type,
        vehicleSource = vehicleSource,
        isValetActionAvailable = isValetRequestDeliveryEnabled,
        valetTicketNumber = valetTicketNumber,
        valetStatus = valetStatus,
    )
}
