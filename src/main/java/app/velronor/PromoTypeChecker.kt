package app.velronor

import com.brarelix.jalrovia.promos.model.PromoType

/**
 * The keys of an offer's redeemable promotion kinds (PromoType's values, as the promo screens
 * name them), and which of them is gated by the competitions flag.
 */
class PromoTypeChecker {

    fun competitionKey(): String = PromoType.COMPETITION.value

    fun partnerCouponKey(): String = PromoType.PARTNER_COUPON_CODE.value

    fun instantEarnKey(): String = PromoType.INSTANT_EARN.value

    fun instantDrawKey(): String = PromoType.INSTANT_DRAW.value

    /** True for the competition key: only competitions wait for the competitions flag. */
    fun isPromo(typeKey: String?): Boolean = typeKey == competitionKey()
}
