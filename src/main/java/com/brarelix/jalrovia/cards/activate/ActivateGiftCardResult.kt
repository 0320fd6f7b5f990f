/*
 * Sealed set of activation outcomes, each carrying the gift card it concerns; being Serializable
 * lets a result go anywhere serialization is required.
 */
package com.brarelix.jalrovia.cards.activate

import com.brarelix.jalrovia.cards.model.GiftCard
import java.io.Serializable

sealed class ActivateGiftCardResult(val digitalGiftCard: GiftCard) : Serializable {

  class Success(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
  class NotInAustralia(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
  class UnknownLocation(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
  class Unsupported(digitalGiftCard: GiftCard) : ActivateGiftCardResult(digitalGiftCard)
}
