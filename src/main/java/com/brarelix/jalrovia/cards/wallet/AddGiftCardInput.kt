/*
 * Bundles the push helper, gift card and wallet data that the add-to-wallet use case consumes.
 */
package com.brarelix.jalrovia.cards.wallet

import com.brarelix.jalrovia.cards.model.GiftCard
import app.wallet.push.PushWallet
import app.wallet.push.WalletData

data class AddGiftCardInput(
    val helper: PushWallet,
    val card: GiftCard,
    val data: WalletData
)
