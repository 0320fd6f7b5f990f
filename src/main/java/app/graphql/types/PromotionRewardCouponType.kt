/*
 * Exposes an Apollo object-type descriptor named "PromotionRewardCoupon", declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class PromotionRewardCouponType {
    companion object {
        val type = ObjectType.Builder("PromotionRewardCoupon").build()
    }
}
