/*
 * Holds the activity used for the location lookup and the wallet helper used for one preparation.
 */
package com.brarelix.jalrovia.cards.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.push.PushWallet

data class PrepareGiftCardInput(
    val activity: FragmentActivity,
    val helper: PushWallet
)
