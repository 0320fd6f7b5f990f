/*
 * Wraps a single code String whose private val exposes no public getter.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class VerifyMobileNumberPayload(
    private val code: String
)
