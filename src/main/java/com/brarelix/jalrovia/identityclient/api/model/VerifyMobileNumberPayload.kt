/*
 * Wraps a code string privately; two payloads are equal when their codes match.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class VerifyMobileNumberPayload(
    private val code: String
)
