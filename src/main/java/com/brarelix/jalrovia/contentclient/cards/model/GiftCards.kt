/*
 * Turns the nullable gift cards query result into totals and a card list, and uses empty
 * collections and zero counts when the result or a field is null.
 */
package com.brarelix.jalrovia.contentclient.cards.model

import app.common.toMonetaryValue
import app.graphql2.DigitalGiftCardsQuery.DigitalGiftCards
import com.brarelix.jalrovia.common.MonetaryValueCollection

class GiftCards(cards: DigitalGiftCards?) {
    /**
     * Null balance entries or entries without a money fragment are skipped.
     */
    val totalBalance: MonetaryValueCollection = MonetaryValueCollection(
            cards?.totalBalance?.mapNotNull { it?.moneyFragment?.toMonetaryValue() } ?: emptyList()
    )
    val totalCards: Int = cards?.totalActiveCards ?: 0
    val totalHiddenCards: Int = cards?.totalHiddenCards ?: 0
    /**
     * Null entries or entries without a gift card fragment are dropped, and each remaining one
     * uses the active-card GiftCard constructor.
     */
    val cards: List<GiftCard> = cards?.digitalGiftCards?.mapNotNull { it?.giftCardFragment?.let { fragment -> GiftCard(fragment) } } ?: emptyList()
}
