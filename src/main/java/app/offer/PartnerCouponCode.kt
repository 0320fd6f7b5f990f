/*
 * Wraps a partner coupon's styled body text; equality, hashing and printing all delegate to the
 * wrapped AnnotatedString.
 */
package app.offer

import androidx.compose.ui.text.AnnotatedString

class PartnerCouponCode(
    private val richTextBody: AnnotatedString
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerCouponCode) return false

        if (richTextBody != other.richTextBody) return false

        return true
    }

    override fun hashCode(): Int {
        return richTextBody.hashCode()
    }

    override fun toString(): String {
        return "PartnerCouponCode(richTextBody=$richTextBody)"
    }
}
