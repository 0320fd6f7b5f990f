package com.brarelix.jalrovia.identityclient.api.model

import com.brarelix.jalrovia.common.network.model.OnboardingVersion

/**
 * jalroviaPlus carries the onboarding version as a plain string.
 */
data class OnboardingPayload(
    val jalroviaPlus: String
) {
    /**
     * Lets callers pass an OnboardingVersion and sends only its value.
     */
    constructor(version: OnboardingVersion) : this(version.value)
}
