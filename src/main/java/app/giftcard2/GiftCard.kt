/*
 * Extracts the trailing characters of a gift card number.
 */
package app.giftcard2

import com.brarelix.jalrovia.cards.model.GiftCard
import kotlin.math.max

/**
 * max clamps the start at 0, so a pan shorter than count comes back whole; a 16-character pan with
 * count 4 starts at index 12.
 */
fun GiftCard.lastDigits(count: Int = 4) = pan.substring(max(pan.length - count, 0))
