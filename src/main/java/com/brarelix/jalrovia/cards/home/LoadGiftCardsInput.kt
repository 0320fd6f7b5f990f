/*
 * Serializable pair of a PushWallet and a hidden flag.
 */
package com.brarelix.jalrovia.cards.home

import app.wallet.push.PushWallet
import java.io.Serializable

data class LoadGiftCardsInput(
    val helper: PushWallet,
    val hidden: Boolean
) : Serializable
