/*
 * Exposes the ClaimPromotionRewardOutput schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ClaimPromotionRewardOutputType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ClaimPromotionRewardOutput")
        .build()
  }
}
