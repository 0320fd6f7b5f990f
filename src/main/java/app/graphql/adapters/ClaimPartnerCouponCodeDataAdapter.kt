/*
 * Reads and writes the data of the claim partner coupon code mutation, whose one required field,
 * claimPartnerCouponCode, is handled by ClaimPartnerCouponCodeAdapter wrapped with obj(true).
 * fromJson collects that field in a loop keyed by RESPONSE_NAMES and then builds the result.
 * toJson writes the field name and hands the value to the same wrapped adapter, so both directions
 * treat the nested object alike.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeData
import app.graphql2.ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeMutationData

/**
 * Data adapter for ClaimPartnerCouponCodeMutationData
 */
object ClaimPartnerCouponCodeDataAdapter : Adapter<ClaimPartnerCouponCodeMutationData> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("claimPartnerCouponCode")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClaimPartnerCouponCodeMutationData {

        // Stays null if the key never appears, so the !! below throws NullPointerException and a
        // response without claimPartnerCouponCode fails instead of yielding partial data.
        var claimPartnerCouponCode: ClaimPartnerCouponCodeData? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object and opens and closes it around the inner
                // adapter. This lets an inner adapter rewind and read the object again.
                0 -> claimPartnerCouponCode =
                    ClaimPartnerCouponCodeAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ClaimPartnerCouponCodeMutationData(
            claimPartnerCouponCode = claimPartnerCouponCode!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimPartnerCouponCodeMutationData
    ) {
        writer.name("claimPartnerCouponCode")
        ClaimPartnerCouponCodeAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.claimPartnerCouponCode)
    }
}
