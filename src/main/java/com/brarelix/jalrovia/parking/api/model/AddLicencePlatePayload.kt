/*
 * Bundles a home centre, a RegisteredIn value, a licence plate and a parker type, with parker type
 * defaulting to the string form of ParkerType.MEMBER; every property is private.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.RegisteredIn

data class AddLicencePlatePayload(
    private val homeCentre: String,
    private val registeredIn: RegisteredIn,
    private val licencePlate: String,
    private val parkerType: String = ParkerType.MEMBER.toString()
)
