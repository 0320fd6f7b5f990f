/*
 * Describes a plate, where it is registered and whether it has a payment method.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class PlateInfoResponse(
    val plate: String?,
    val registeredIn: RegisteredIn?,
    val hasPaymentMethod: Boolean?
)
