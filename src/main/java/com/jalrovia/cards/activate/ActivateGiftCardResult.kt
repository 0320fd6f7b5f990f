/*
 * A serializable, closed set of gift card activation outcomes: success, unsupported, unknown
 * location, or not in Australia. Each outcome carries the card it refers to.
 */
package com.jalrovia.cards.activate

import com.jalrovia.cards.model.GiftCard
import java.io.Serializable

sealed class ActivateGiftCardResult(val digitalGiftCard: GiftCard) : Serializable {
    class Success(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
    class Unsupported(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
    class UnknownLocation(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
    class NotInAustralia(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
}
