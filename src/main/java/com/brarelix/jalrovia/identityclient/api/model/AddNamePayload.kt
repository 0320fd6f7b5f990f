/*
 * Carries a required first name; lastName is nullable, so it may be absent.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class AddNamePayload(
    private val firstName: String,
    private val lastName: String?,
)
