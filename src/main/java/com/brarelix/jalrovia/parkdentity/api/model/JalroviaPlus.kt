package com.brarelix.jalrovia.parkdentity.api.model

/**
 * Keeps primaryCentre as a non-null String, unlike the PrimaryCenter type in JalroviaPlusStatus.
 */
data class JalroviaPlus(
    val primaryCentre: String
)
