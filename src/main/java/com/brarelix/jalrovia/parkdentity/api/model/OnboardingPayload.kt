/*
 * The secondary constructor stores the version's string, so V3_1 becomes jalroviaPlus "v3.1".
 */
package com.brarelix.jalrovia.parkdentity.api.model

internal data class OnboardingPayload(val jalroviaPlus: String) {
    constructor(version: OnboardingVersion) : this(version.value)
}
