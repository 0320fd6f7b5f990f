/*
 * Reads and writes the coupon's single required "value" string. Decoding scans the fields by name,
 * and encoding writes only that field.
 */
package app.graphql.adapters

import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueAdapter : Adapter<ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon {
        var value: String? = null

        // Any index other than 0 ends the loop. If "value" is repeated, the last occurrence is
        // kept.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the response lacks "value", the non-null assertion throws a NullPointerException
        // instead of building a coupon with a missing value.
        return ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon(value!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimPromotionRewardMutation.ClaimPromotionRewardCoupon
    ) {
        // No object braces are written here, so the caller must have an object open.
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("value")
}
