/*
 * Wraps one mobile number string in a private, read-only field.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class AddMobileNumberPayload(
    private val mobile: String
)
