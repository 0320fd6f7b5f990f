package com.brarelix.jalrovia.identityclient.api.model

/**
 * Unlike OnboardingPayload, this jalroviaPlus field is an Int.
 */
data class TermsPayload(
    val jalroviaPlus: Int
)
