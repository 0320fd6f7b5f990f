/*
 * Nullable onboarding, terms and opt-in fields; only the two opt-ins and primaryCentre are var, so
 * mutable after construction.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import org.threeten.bp.Instant

data class JalroviaPlusStatus(
    val onboardingCompleted: OnboardingVersion?,
    val onboardingCompletedAt: Instant?,
    val termsAndConditionsAccepted: Int?,
    val termsAndConditionsAcceptedAt: Instant?,
    var pushNotificationMarketingOptIn: Boolean?,
    var emailMarketingOptIn: Boolean?,
    var primaryCentre: PrimaryCenter?
)
