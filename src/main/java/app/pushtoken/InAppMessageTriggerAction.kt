package app.pushtoken

import com.braze.models.inappmessage.InAppMessageBase

/**
 * Handles in-app message trigger matching and dispatching.
 *
 * Procedure:
 * 1. Look up a trigger action from the [TriggerRegistry] using the trigger ID and message extras.
 * 2. If a matching action is found, execute it through the manager.
 */
class InAppMessageTriggerAction(
    val triggerId: String,
    val message: InAppMessageBase,
    val brazeManager: BrazeManager
) {
    /**
     * When no registered action matches the trigger ID and extras, nothing is dispatched.
     */
    suspend fun execute() {
        val action = AppContainer.triggerRegistry.match(
            TriggerRequest(
                triggerId = triggerId,
                parameters = message.messageExtras
            )
        )
        // Throws ClassCastException if the manager is not a BrazeManagerImpl.
        if (action != null) {
            (brazeManager as BrazeManagerImpl).dispatchTriggerAction(action)
        }
    }
}
