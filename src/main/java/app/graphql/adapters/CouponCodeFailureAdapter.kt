/*
 * Converts the failure variant of the coupon claim result, which has a required enum reason and a
 * required message, between JSON and OnClaimPartnerCouponCodeFailure. fromJson fills both locals
 * by matching key names against RESPONSE_NAMES and then requires both to be set. toJson writes
 * them in the fixed order reason, then message.
 */
package app.graphql.adapters

import app.graphql.adapter.ClaimPartnerCouponCodeFailureReasonAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.ClaimPartnerCouponCodeMutation.OnClaimPartnerCouponCodeFailure
import v2.type.ClaimPartnerCouponCodeFailureReason

/**
 * Adapter for OnClaimPartnerCouponCodeFailure, in which both reason and message are required.
 */
object CouponCodeFailureAdapter : Adapter<OnClaimPartnerCouponCodeFailure> {
    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("reason", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnClaimPartnerCouponCodeFailure {

        var reason: ClaimPartnerCouponCodeFailureReason? = null
        var message: String? = null

        loop@ while (true) {
            // The returned index is the key's position in RESPONSE_NAMES, so
            // {"message":…,"reason":…} yields 1 and then 0, and both locals are still filled.
            // Reordering RESPONSE_NAMES would require swapping these branch numbers.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason =
                    ClaimPartnerCouponCodeFailureReasonAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each !! throws NullPointerException if its key was missing, so a failure that carries
        // only a message is rejected.
        return OnClaimPartnerCouponCodeFailure(
            reason = reason!!,
            message = message!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnClaimPartnerCouponCodeFailure
    ) {
        // No object braces are written here; the enclosing adapter opens and closes the object
        // around these two pairs.
        writer.name("reason")
        ClaimPartnerCouponCodeFailureReasonAdapter.toJson(writer, customScalarAdapters, value.reason)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
