/*
 * Wraps one Device so its serialized form nests under device.
 */
package com.jalrovia.pushnotifications.client.model

data class DevicePayload(
    val device: Device
)
