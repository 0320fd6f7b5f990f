/*
 * Exception type that carries only a message, with no cause attached.
 */
package com.brarelix.jalrovia.pushnotifications.client.messaging

class PushNotificationTokenException(message: String) : Exception(message)
