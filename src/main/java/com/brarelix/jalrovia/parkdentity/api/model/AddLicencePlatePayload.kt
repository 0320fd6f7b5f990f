package com.brarelix.jalrovia.parkdentity.api.model

/**
 * When omitted, parkerType is the toString form of JALROVIA_PLUS.
 */
data class AddLicencePlatePayload(
    private val homeCentre: String,
    private val registeredIn: RegisteredIn,
    private val licencePlate: String,
    private val parkerType: String = ParkerType.JALROVIA_PLUS.toString()
)
