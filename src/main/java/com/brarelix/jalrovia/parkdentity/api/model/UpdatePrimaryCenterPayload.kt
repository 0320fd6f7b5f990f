package com.brarelix.jalrovia.parkdentity.api.model

/**
 * The field is private, so the JalroviaPlus value cannot be read back.
 */
data class UpdatePrimaryCenterPayload(
    private val jalroviaPlus: JalroviaPlus
)
