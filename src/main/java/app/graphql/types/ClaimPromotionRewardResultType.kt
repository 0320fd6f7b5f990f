/*
 * Exposes the ClaimPromotionRewardResult schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ClaimPromotionRewardResultType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ClaimPromotionRewardResult")
        .build()
  }
}
