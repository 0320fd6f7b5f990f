/*
 * Builds an app-side profile from the identity response through the companion factory. It copies
 * seven response fields unchanged and works out a display name once, at construction.
 */
package com.brarelix.jalrovia.identityclient.business.model

import com.brarelix.jalrovia.identityclient.api.model.Onboarding
import com.brarelix.jalrovia.identityclient.api.model.UserProfileResponse
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusCustomer

class UserProfile(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val mobile: String?,
    val jalroviaPlusCustomer: JalroviaPlusCustomer?,
    val featureManagementTags: List<String>?,
    val onboarding: Onboarding?
) {

    var fullName: String?

    init {
        // Empty strings count as missing: "Ana" and "Lee" give "Ana Lee", "Ana" and "" give "Ana",
        // and two empty names give null.
        fullName = if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) "$firstName $lastName"
        else if (!firstName.isNullOrEmpty()) firstName
        else if (!lastName.isNullOrEmpty()) lastName
        else null
    }

    companion object {
        fun from(response: UserProfileResponse) = UserProfile(
            response.email,
            response.firstName,
            response.lastName,
            response.mobile,
            response.jalroviaPlusCustomer,
            response.featureManagementTags,
            response.onboarding
        )
    }

    /**
     * Returns true only when reviewRequired is present and non-empty; a null onboarding, app or
     * reviewRequired gives false.
     */
    fun isNameReviewRequired(): Boolean = !onboarding?.app?.reviewRequired.isNullOrEmpty()

}
