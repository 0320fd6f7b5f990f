/*
 * Describes the GraphQL union "CFOfferRedeemablePromotion" as an Apollo UnionType whose five
 * members are four CF*Type.type values and CfPartnerCouponCodeType.definition.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

abstract class CfOfferRedeemablePromotionType {
  companion object {
    val definition = UnionType("CFOfferRedeemablePromotion",
      CFCardLinkedOfferType.type, CFCompetitionType.type, CFInstantDrawType.type, CFInstantEarnType.type,
      CfPartnerCouponCodeType.definition)
  }
}
