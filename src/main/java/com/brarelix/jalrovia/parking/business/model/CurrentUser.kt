/*
 * Maps the ViewPlatesQuery current-user result into parking models. toMiraVan runs two independent
 * mappers over the same MiraVan node. One builds the MiraVan with home centre, parker type and an
 * optional card. The other turns each vehicle into an OwnedVehicle or SharedVehicle, keyed by
 * plate. A null MiraVan gives a null MiraVan and an empty map.
 */
package com.brarelix.jalrovia.parking.business.model

import app.graphql2.ViewPlatesQuery
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.network.model.CreditCard
import com.brarelix.jalrovia.common.network.model.CreditCardType
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.parking.api.model.Owner
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.api.model.Share
import v2.type.ParkingVehicleType

/**
 * A card is built only when savedCard is present; otherwise the MiraVan is built with a null card.
 */
fun mapMiraVanFromCurrentUser(miraVan: ViewPlatesQuery.MiraVan?): MiraVan? {
    return miraVan?.let {
        val savedCard = it.savedCard
        val homeCentre = it.homeCentre
        val miraVanType = it.parkerType
        if (savedCard != null) {
            val cardNumber = savedCard.partCardNumber
            // Matches the card type string against CreditCardType constant names, ignoring case; a
            // null or unmatched string gives a null type.
            val cardType = savedCard.cardType?.let {
                CreditCardType.values().firstOrNull { value ->
                    value.name.equals(it, ignoreCase = true)
                }
            }
            val expiryMonth = savedCard.expiryMonth
            val expiryYear = savedCard.expiryYear
            MiraVan(
                homeCenter = homeCentre,
                parkerType = miraVanType,
                card = CreditCard(
                    partCardNumber = cardNumber,
                    cardType = cardType,
                    expiryMonth = expiryMonth,
                    expiryYear = expiryYear,
                )
            )
        } else MiraVan(
            homeCenter = homeCentre,
            parkerType = miraVanType,
            card = null
        )
    }
}

/**
 * Only the exact strings NZ and UNKNOWN are matched directly. Any other string goes to
 * AusState.parse, and a null result from it gives UNKNOWN.
 */
fun mapStringToRegisteredIn(name: String): RegisteredIn = when(name) {
    "NZ" -> RegisteredIn.NZ
    "UNKNOWN" -> RegisteredIn.UNKNOWN
    else ->
        AusState.parse(name)?.let { RegisteredIn.AU(it) } ?: RegisteredIn.UNKNOWN
}

fun mapVehiclesFromCurrentUser(miraVan: ViewPlatesQuery.MiraVan?): Map<String, Vehicle> {
    return miraVan?.let {
        // Owned vehicles take their payment flag from whether the user has a saved card at all.
        val hasPaymentMethod = it.savedCard != null
        // UNKNOWN__ vehicle types are dropped. associateBy keeps the last vehicle when two share a
        // plate.
        it.vehicles.mapNotNull {
            when (it.type) {
                ParkingVehicleType.owned -> {
                    val plate = it.plate

                    val registeredIn = mapStringToRegisteredIn(it.registeredIn)
                    val vehicleInfo = PlateInfo(
                        plate,
                        registeredIn,
                        hasPaymentMethod
                    )
                    // A missing owned-vehicle fragment or a null shares list both give an empty
                    // list.
                    val shares = it.onParkingOwnedVehicle?.let {
                        it.shares?.map {
                            Share(
                                token = it.token,
                                state = ShareState.fromString(it.state),
                                email = it.email
                            )
                        } ?: listOf()
                    } ?: listOf()
                    OwnedVehicle(info = vehicleInfo, shares = shares)
                }

                ParkingVehicleType.shared -> {
                    val plate = it.plate

                    val registeredIn = mapStringToRegisteredIn(it.registeredIn)
                    // Shared vehicles use the share's own hasPaymentMethod and fall back to false
                    // when the fragment is absent.
                    val vehicleInfo = PlateInfo(
                        plate,
                        registeredIn,
                        it.onParkingSharedVehicle?.hasPaymentMethod ?: false
                    )
                    // A missing share yields an empty token, and a missing or null state is passed
                    // to ShareState.fromString as an empty string.
                    val token = it.onParkingSharedVehicle?.share?.token ?: ""

                    val owner = Owner(email = it.onParkingSharedVehicle?.share?.email)
                    val shareState = it.onParkingSharedVehicle?.share?.let { share ->
                        share.state ?: ""
                    } ?: ""
                    SharedVehicle(
                        info = vehicleInfo,
                        token = token,
                        owner = owner,
                        state = ShareState.fromString(shareState)
                    )
                }

                ParkingVehicleType.UNKNOWN__ -> null
            }
        }.associateBy { it.plateInfo.plate }
    } ?: emptyMap()
}

fun ViewPlatesQuery.CurrentUser.toMiraVan(): UserMiraVan {
    return UserMiraVan(
        mapMiraVanFromCurrentUser(miraVan = miraVan),
        mapVehiclesFromCurrentUser(miraVan = miraVan)
    )
}
