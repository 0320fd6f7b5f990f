/*
 * Bundles the wallet helper, card reference and visibility flag for one archive request.
 */
package com.brarelix.jalrovia.cards.home

import app.wallet.push.PushWallet

data class ArchiveGiftCardInput(
    val helper: PushWallet,
    val referenceNumber: String,
    val visible: Boolean
)
