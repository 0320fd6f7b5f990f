/*
 * Wraps one Device in an object whose only property is named device.
 */
package com.brarelix.jalrovia.pushnotifications.client.model

data class DevicePayload(val device: Device)
