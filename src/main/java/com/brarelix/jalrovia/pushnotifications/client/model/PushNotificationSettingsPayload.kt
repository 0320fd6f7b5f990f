/*
 * Wraps one VehicleInfo in an object whose only property is timerNotification.
 */
package com.brarelix.jalrovia.pushnotifications.client.model

data class PushNotificationSettingsPayload(val timerNotification: VehicleInfo)
