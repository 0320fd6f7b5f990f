/*
 * Payload holding a single private mobile string, with no public accessor.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class AddMobileNumberPayload(
    private val mobile: String
)
