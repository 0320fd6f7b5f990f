/*
 * Wraps exactly one IframeSession, which is read through the iframe property.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class IframeSessionResponse(
    val iframe: IframeSession
)
