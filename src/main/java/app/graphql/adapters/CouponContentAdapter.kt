/*
 * Reads and writes the coupon-and-content result of ClaimPromotionRewardMutation, handing each
 * nested object to ValueAdapter or PromotionContentAdapter2 wrapped in obj.
 */
package app.graphql.adapters

import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CouponContentAdapter : Adapter<ClaimPromotionRewardMutation.ClaimPromotionRewardResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardMutation.ClaimPromotionRewardResult {
    var coupon: ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon? = null
    var content: ClaimPromotionRewardMutation.ClaimPromotionRewardContent? = null
    while (true) {
      // selectName returns the field's index in RESPONSE_NAMES, so fields are matched by name in
      // any order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> coupon = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> content = PromotionContentAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing coupon stays null, but a missing or null content makes !! throw
    // NullPointerException.
    return ClaimPromotionRewardMutation.ClaimPromotionRewardResult(coupon = coupon, content = content!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimPromotionRewardMutation.ClaimPromotionRewardResult) {
    writer.name("coupon")
    // nullable lets a null coupon be written as JSON null instead of being passed to ValueAdapter.
    ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    writer.name("content")
    PromotionContentAdapter2.obj().toJson(writer, customScalarAdapters, value.content)
  }

  private val RESPONSE_NAMES: List<String> = listOf("coupon", "content")
}
