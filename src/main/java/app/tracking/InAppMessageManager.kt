/*
 * Installs a listener on the shared Braze in-app message manager that decides, before each message
 * is shown, whether to show it. Messages flagged with the appReview nativeUI extra are dropped and
 * reported through reviewPrompt as Event(true). Other messages are shown at once and reported as
 * Event(false). The listener does nothing until configure is called.
 */
package app.tracking

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

class InAppMessageManager : BrazeInAppMessageHandler {

    companion object {}

    override fun configure() {
        val inAppMessageManager = BrazeInAppMessageManager.getInstance()
        inAppMessageManager.setCustomInAppMessageManagerListener(listener)
        // A tap outside a modal message dismisses it.
        inAppMessageManager.setClickOutsideModalViewDismissInAppMessageView(true)
    }

    private val mutableReviewPrompt = MutableLiveData<Event<Boolean>>()
    override val reviewPrompt: LiveData<Event<Boolean>> = mutableReviewPrompt

    private val listener = object : IInAppMessageManagerListener {

        override fun beforeInAppMessageViewOpened(
            inAppMessageView: View,
            inAppMessage: IInAppMessage
        ) {
        }

        override fun afterInAppMessageViewOpened(
            inAppMessageView: View,
            inAppMessage: IInAppMessage
        ) {
        }

        override fun beforeInAppMessageViewClosed(
            inAppMessageView: View,
            inAppMessage: IInAppMessage
        ) {
        }

        override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        }

        override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
            return if (inAppMessage.extras["nativeUI"] == "appReview") {
                // postValue rather than setting value, since it can be called from any thread.
                mutableReviewPrompt.postValue(Event(true))
                // Logged by hand because a discarded message is never shown by Braze, so no
                // impression would be recorded otherwise.
                inAppMessage.logImpression()
                InAppMessageOperation.DISCARD
            } else {
                if (inAppMessage.uri != null) {
                    // Copied into a mutable map and assigned back, which marks deep-link messages
                    // with a source extra before they are shown.
                    val extras = inAppMessage.extras.toMutableMap()
                    extras["source"] = "inAppMsgDeepLink"
                    inAppMessage.extras = extras
                }
                mutableReviewPrompt.postValue(Event(false))
                InAppMessageOperation.DISPLAY_NOW
            }
        }

        override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        }

        // Returning false leaves click handling to Braze's default behavior.
        override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
            return false // not consumed
        }

        override fun onInAppMessageButtonClicked(
            inAppMessage: IInAppMessage,
            button: MessageButton
        ): Boolean {
            return false // not consumed
        }
    }

}
