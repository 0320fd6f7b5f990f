/*
 * Serializable value holding a PushWallet and a reference number, with visible and result flags
 * and an optional Throwable.
 */
package com.brarelix.jalrovia.cards.home

import app.wallet.push.PushWallet
import java.io.Serializable

data class ArchiveGiftCardOutput(
    val helper: PushWallet,
    val referenceNumber: String,
    val visible: Boolean,
    val result: Boolean,
    val throwable: Throwable? = null
) : Serializable
