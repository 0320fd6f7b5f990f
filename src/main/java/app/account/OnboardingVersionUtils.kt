package app.account

import com.brarelix.jalrovia.common.network.model.OnboardingVersion

// Version Checks
fun isVersionInRange(
    onboardingVersion: OnboardingVersion?, version: OnboardingVersion,
): Boolean {
    // A null onboarding version is treated as unset
    return onboardingVersion != null
            && onboardingVersion >= OnboardingVersion.V1_0
            && onboardingVersion < version
}

/**
 * Check if the given [onboardingVersion] is unset.
 * @param onboardingVersion The version to check.
 * @return True if it is unset, false otherwise.
 */
fun isUnset(onboardingVersion: OnboardingVersion?): Boolean {
    // Null and NONE both count as unset, so callers need no separate null check.
    return onboardingVersion == null || onboardingVersion == OnboardingVersion.NONE
}
