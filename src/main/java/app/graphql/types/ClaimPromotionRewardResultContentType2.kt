/*
 * Exposes the object type whose schema name is ClaimPromotionRewardResultContent, which differs
 * from this class's name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ClaimPromotionRewardResultContentType2 {
  companion object {
    val type: ObjectType = ObjectType.Builder("ClaimPromotionRewardResultContent")
        .build()
  }
}
