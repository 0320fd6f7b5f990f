/*
 * Maps the gift cards query result into totals and a card list, even when the result is null:
 * per-currency balances go through MoneyMapper, null entries are dropped, counts default to zero,
 * and each card fragment becomes a GiftCard.
 */
package com.jalrovia.contentclient.cards.model

import com.jalrovia.common.MonetaryValueCollection
import com.jalrovia.contentclient.mapper.MoneyMapper
import v2.com.jalrovia.contentclient.graphql.DigitalGiftCardsQuery

class GiftCards(cards: DigitalGiftCardsQuery.DigitalGiftCards?) {
    val totalBalance: MonetaryValueCollection = MonetaryValueCollection(cards?.totalBalance?.mapNotNull {
            it?.fragments?.moneyFragment?.let(MoneyMapper::toMonetaryValue)
    } ?: emptyList())
    val totalCards: Int = cards?.totalActiveCards ?: 0
    val totalHiddenCards: Int = cards?.totalHiddenCards ?: 0
    val cards: List<GiftCard> = cards?.digitalGiftCards?.mapNotNull {
        it?.fragments?.giftCardFragment?.let(::GiftCard)
    } ?: emptyList()
}
