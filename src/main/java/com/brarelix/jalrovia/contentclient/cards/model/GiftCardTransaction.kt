/*
 * Pairs a transaction fragment with its card's currency and exposes the amount as a MonetaryValue,
 * plus description and date taken from the fragment.
 */
package com.brarelix.jalrovia.contentclient.cards.model

import app.graphql.adapters2.GiftCardTransactionFragment
import com.brarelix.jalrovia.common.MonetaryValue
import v2.type.CurrencyCode

/**
 * Equality and hashing use only currencyCode and fragment, since the body properties are derived
 * from them.
 */
data class GiftCardTransaction(
        val currencyCode: CurrencyCode,
        val fragment: GiftCardTransactionFragment
) {
    val amount = MonetaryValue(currencyCode.rawValue, fragment.amount)
    val description = fragment.description
    val date = fragment.date
}
