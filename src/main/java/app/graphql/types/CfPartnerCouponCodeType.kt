/*
 * Describes the GraphQL object type "CFPartnerCouponCode" as an Apollo ObjectType that implements
 * CFEntryType.type, and it is also a member of the CFOfferRedeemablePromotion union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfPartnerCouponCodeType {
  companion object {
    val definition = ObjectType.Builder("CFPartnerCouponCode")
      .interfaces(listOf(
        CFEntryType.type
      ))
      .build()
  }
}
