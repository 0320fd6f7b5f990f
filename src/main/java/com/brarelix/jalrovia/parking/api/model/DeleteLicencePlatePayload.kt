/*
 * Identifies a licence plate by its text and its RegisteredIn value; both properties are private.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn

data class DeleteLicencePlatePayload(
    private val licencePlate: String,
    private val registeredIn: RegisteredIn
)
