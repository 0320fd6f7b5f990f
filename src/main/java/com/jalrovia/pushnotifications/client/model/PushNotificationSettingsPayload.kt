/*
 * Nests one VehicleInfo under the timerNotification field when serialized.
 */
package com.jalrovia.pushnotifications.client.model

data class PushNotificationSettingsPayload(
    val timerNotification: VehicleInfo
)
