/*
 * Records onboarding and terms acceptance, each with its instant, plus marketing opt-ins and a
 * primary centre; every field is nullable.
 */
package com.brarelix.jalrovia.identityclient.api.model

import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import java.time.Instant

/**
 * The first four fields are read-only, but the two opt-ins and primaryCentre are var, so they can
 * be changed on an existing instance.
 */
data class JalroviaPlusStatus(
    val onboardingCompleted: OnboardingVersion?,
    val onboardingCompletedAt: Instant?,
    val termsAndConditionsAccepted: Int?,
    val termsAndConditionsAcceptedAt: Instant?,
    var pushNotificationMarketingOptIn: Boolean?,
    var emailMarketingOptIn: Boolean?,
    var primaryCentre: PrimaryCenter?
)
