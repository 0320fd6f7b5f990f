/*
 * Every profile field is nullable, so callers must handle each being absent; onboarding nests
 * further optional data.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class UserProfileResponse(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val mobile: String?,
    val jalroviaPlusCustomer: JalroviaPlusCustomer?,
    val featureManagementTags: List<String>?,
    val onboarding: Onboarding?
)
