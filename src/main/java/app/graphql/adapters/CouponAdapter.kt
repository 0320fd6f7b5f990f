/*
 * Maps the success variant of the coupon claim result, a single required string field named
 * coupon, between JSON and OnClaimPartnerCouponCodeSuccess.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.ClaimPartnerCouponCodeMutation.OnClaimPartnerCouponCodeSuccess

object CouponAdapter : Adapter<OnClaimPartnerCouponCodeSuccess> {
    private val RESPONSE_NAMES = listOf("coupon")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnClaimPartnerCouponCodeSuccess {
        var coupon: String? = null

        // The loop ends as soon as selectName returns anything but 0, the index of "coupon" in
        // RESPONSE_NAMES.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> coupon = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // coupon!! throws NullPointerException when the field was absent, so a success object is
        // never built without a code.
        return OnClaimPartnerCouponCodeSuccess(
            coupon = coupon!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnClaimPartnerCouponCodeSuccess
    ) {
        // Only the name and value are written; opening and closing the surrounding object is left
        // to the caller.
        writer.name("coupon")
        StringAdapter.toJson(writer, customScalarAdapters, value.coupon)
    }
}
