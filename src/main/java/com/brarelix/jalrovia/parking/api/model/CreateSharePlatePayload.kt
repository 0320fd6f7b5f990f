/*
 * Carries an email, a licence plate and a RegisteredIn value, all public and non-null.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn

data class CreateSharePlatePayload(
    val email: String,
    val licencePlate: String,
    val registeredIn: RegisteredIn
)
