/*
 * Possible outcomes of preparing a gift card. Only Success carries wallet data. The type is
 * Serializable so a result can be passed in a Bundle or Intent.
 */
package com.brarelix.jalrovia.cards.wallet

import app.wallet.push.WalletData
import java.io.Serializable

sealed class PrepareGiftCardOutput : Serializable {
    class Success(val data: WalletData) : PrepareGiftCardOutput()
    object UnknownLocation : PrepareGiftCardOutput()
    object NotInAustralia : PrepareGiftCardOutput()
    object NoWallet : PrepareGiftCardOutput()
}
