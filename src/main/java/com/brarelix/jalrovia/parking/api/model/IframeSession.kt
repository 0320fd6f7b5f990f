/*
 * Holds a url and a session id, both non-null strings.
 */
package com.brarelix.jalrovia.parking.api.model

data class IframeSession(
    val url: String,
    val sessionId: String
)
