/*
 * Wraps a transaction fragment with its currency, deriving the amount, description and Instant
 * date; as a data class, equality uses only the currency and the fragment.
 */
package com.jalrovia.contentclient.cards.model

import com.jalrovia.common.MonetaryValue
import java.math.BigDecimal
import org.threeten.bp.Instant
import v2.fragment.GiftCardTransactionFragment
import v2.type.CurrencyCode

data class GiftCardTransaction(
    val currencyCode: CurrencyCode,
    val fragment: GiftCardTransactionFragment
) {
    val amount: MonetaryValue = MonetaryValue(currencyCode.rawValue, fragment.amount as BigDecimal)
    val description: String? = fragment.description
    val date: Instant = fragment.date as Instant
}
