/*
 * Decides what to do with a gift card and emits that decision as a one-shot event for the view to
 * observe.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import app.wallet.push.NfcAvailabilityChecker
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class WalletViewModel(private val nfcChecker: NfcAvailabilityChecker) : BaseViewModel() {
    private val actionState = MutableLiveData<Event<WalletAction>>()
    val actions: LiveData<Event<WalletAction>> = actionState
    var selectedCard: GiftCard? = null

    /**
     * A null card always yields Activate with the link code; otherwise NFC support chooses between
     * AddToWallet, which carries the workflow context, and Unsupported. Setting value requires the
     * main thread.
     */
    fun onCardAction(card: GiftCard?, linkCode: String, workflowContext: String) {
        actionState.value = Event(
            when {
                card == null -> WalletAction.Activate(linkCode)
                nfcChecker.isNfcSupported() -> WalletAction.AddToWallet(card, workflowContext)
                else -> WalletAction.Unsupported(card)
            }
        )
    }
}
