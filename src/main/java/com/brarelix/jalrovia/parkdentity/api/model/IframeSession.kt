/*
 * Pairs an iframe URL with its session id, and both are required non-null strings.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class IframeSession(
    val url: String,
    val sessionId: String
)
