package app.pushtoken

import com.braze.models.inappmessage.InAppMessageBase

/**
 * Posts a trigger event when a message has been clicked.
 *
 * Procedure:
 * 1. Proceed only if the click has been logged.
 * 2. Create a [TriggerEvent] from the message trigger ID and publish it via the event manager.
 */
class PostClickEventLambda(val message: InAppMessageBase) {
    suspend fun execute() {
        // Nothing is published unless the click was logged first.
        if (message.clickLogged.get()) {
            // A null manager skips publishing; other manager or event manager types throw
            // ClassCastException.
            message.brazeManager?.let { manager ->
                val event = TriggerEvent(message.triggerId)
                ((manager as BrazeManagerImpl).eventManager as EventManagerImpl)
                    .publish(TriggerEventMessage::class.java, TriggerEventMessage(event))
            }
        }
    }
}
