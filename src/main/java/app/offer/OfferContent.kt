/*
 * Sealed set of the four offer payload kinds, so a when over OfferContent can cover each case
 * exhaustively.
 */
package app.offer

sealed class OfferContent() {
    class PartnerCouponOffer(val partnerCouponCode: PartnerCouponCode) : OfferContent()
    class InstantEarnOffer(val instantEarn: InstantEarn2) : OfferContent()
    class CompetitionOffer(val competition: Competition2) : OfferContent()
    class InstantDrawOffer(val instantDraw: InstantDraw2) : OfferContent()
}
