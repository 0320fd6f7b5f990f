/*
 * Describes the GraphQL object type "CFPartnerCouponCodeSuccessBodyRichText" as an Apollo
 * ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfPartnerCouponCodeSuccessBodyRichTextType {
  companion object {
    val definition = ObjectType.Builder("CFPartnerCouponCodeSuccessBodyRichText")
      .build()
  }
}
