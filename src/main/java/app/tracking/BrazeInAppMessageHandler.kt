package app.tracking

import androidx.lifecycle.LiveData
import app.lifecycle2.Event

/**
 * Handles Braze in-app messages: [configure] installs the handler; a message that asks for the
 * in-app review publishes true on [reviewPrompt] instead of being shown, any other one false.
 */
interface BrazeInAppMessageHandler {

    fun configure()

    val reviewPrompt: LiveData<Event<Boolean>>
}
