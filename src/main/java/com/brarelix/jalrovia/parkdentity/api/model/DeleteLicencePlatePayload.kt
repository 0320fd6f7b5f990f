/*
 * Payload naming a licence plate and its RegisteredIn value, both private.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class DeleteLicencePlatePayload(
    private val licencePlate: String,
    private val registeredIn: RegisteredIn
)
