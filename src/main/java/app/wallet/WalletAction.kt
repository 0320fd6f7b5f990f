/*
 * Lists the outcomes of a wallet card action: activate by code, add the card, or report it
 * unsupported.
 */
package app.wallet

import com.brarelix.jalrovia.cards.model.GiftCard

sealed class WalletAction {
    data class Activate(val code: String) : WalletAction()

    data class AddToWallet(val card: GiftCard, val context: String) : WalletAction()

    data class Unsupported(val card: GiftCard) : WalletAction()

}
