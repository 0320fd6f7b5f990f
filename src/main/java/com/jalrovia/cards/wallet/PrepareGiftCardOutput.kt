/*
 * Result of preparing a gift card: Success carries the transaction data, and three singleton
 * objects stand for the other outcomes.
 */
package com.jalrovia.cards.wallet

import com.jalrovia.cards.GiftCardTransactionFragment
import java.io.Serializable

sealed class PrepareGiftCardOutput : Serializable {

    class Success(
        val data: GiftCardTransactionFragment
    ) : PrepareGiftCardOutput()

    object NoWallet : PrepareGiftCardOutput() {
        /**
         * Returning the singleton after deserialisation keeps == and when-matching working on
         * objects read back from a Serializable stream.
         */
        private fun readResolve(): Any = NoWallet
    }

    object NotInAustralia : PrepareGiftCardOutput() {
        private fun readResolve(): Any = NotInAustralia
    }

    object UnknownLocation : PrepareGiftCardOutput() {
        private fun readResolve(): Any = UnknownLocation
    }
}
