package com.brarelix.jalrovia.parkdentity.api.model

/**
 * jalroviaPlus is a plain Int, so it can never be null here.
 */
data class TermsPayload(val jalroviaPlus: Int)
