/*
 * Carries a user's profile: contact details, parking, vehicles, jalroviaPlusCustomer data and
 * feature tags, with every field nullable.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class UserProfileResponse(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val mobile: String?,
    val parking: MiraVan?,
    val vehicles: List<VehicleResponse>?,
    val jalroviaPlusCustomer: JalroviaPlusCustomer?,
    val featureManagementTags: List<String>?
)
