/*
 * Payload of a required first name and an optional, nullable last name.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class AddNamePayload(
    private val firstName: String,
    private val lastName: String?
)
