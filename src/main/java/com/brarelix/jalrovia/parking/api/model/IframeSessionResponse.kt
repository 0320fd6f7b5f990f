/*
 * Wraps one IframeSession, with its url and session id, in an iframe property.
 */
package com.brarelix.jalrovia.parking.api.model

data class IframeSessionResponse(val iframe: IframeSession)
