/*
 * Collects everything shown for one promotion tile: display text and image, success copy, optional
 * FAQ, terms, competition question and analytics, plus whether presence in a center must be
 * checked.
 */
package promo.content

import com.brarelix.jalrovia.promos.model.PromoType

data class PromoContentDetails(
    val offerId: String,
    val tileTitle: String,
    val tileType: String,
    val tileImage: String,
    val tileBody: String,
    val correlationId: String,
    val tileSlug: String,
    val promotionType: PromoType?,
    val faq: String?,
    val promoSuccessBody: String,
    val promoSuccessTitle: String,
    val needsInCenterPresenceCheck: Boolean,
    val termsAndConditions: String?,
    val question: PromoCompetitionQuestion?,
    val redeemablePromotion: PromoAnalytics?
) {
    /**
     * Prints every field in declaration order, and nested values appear through their own
     * toString.
     */
    override fun toString(): String {
        return "PromoContentDetails(offerId=$offerId, tileTitle=$tileTitle, tileType=$tileType, tileImage=$tileImage, tileBody=$tileBody, correlationId=$correlationId, tileSlug=$tileSlug, promotionType=$promotionType, faq=$faq, promoSuccessBody=$promoSuccessBody, promoSuccessTitle=$promoSuccessTitle, needsInCenterPresenceCheck=$needsInCenterPresenceCheck, termsAndConditions=$termsAndConditions, question=$question, redeemablePromotion=$redeemablePromotion)"
    }
}
