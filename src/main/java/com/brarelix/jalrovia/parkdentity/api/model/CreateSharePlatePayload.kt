/*
 * Payload of an email, a licence plate and where it is registered.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class CreateSharePlatePayload(
    val email: String,
    val licencePlate: String,
    val registeredIn: RegisteredIn
)
