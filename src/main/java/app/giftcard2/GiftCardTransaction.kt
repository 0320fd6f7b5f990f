/*
 * Holds one gift card transaction's description, timestamp and balance amount.
 */
package app.giftcard2

import com.brarelix.jalrovia.common.MonetaryValue
import java.time.Instant

data class GiftCardTransaction(
      val description: String,
      val date: Instant,
      val balance: MonetaryValue
)
