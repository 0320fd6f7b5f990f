/*
 * Defines the GraphQL mutation that claims a partner coupon code, whose result is either a success
 * carrying the coupon or a failure carrying a reason and message. The runtime sends document() or
 * id(), writes the input through NestedInputAdapter, and parses the reply into
 * ClaimPartnerCouponCodeMutationData with ClaimPartnerCouponCodeDataAdapter. rootField() hands
 * over the selection tree for that same shape.
 */
package app.graphql2

import app.graphql.adapters.ClaimPartnerCouponCodeDataAdapter
import app.graphql.adapters.NestedInputAdapter
import app.graphql.queries2.ClaimPartnerCouponCodeSelections
import app.graphql.types.ClaimPartnerCouponCodeInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import v2.type.ClaimPartnerCouponCodeFailureReason

class ClaimPartnerCouponCodeMutation(val input: ClaimPartnerCouponCodeInput) : Mutation<ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeMutationData> {
    open class ClaimPartnerCouponCodeDocument {
        val document: String get() =
            """
                mutation ClaimPartnerCouponCode(${'$'}input: ClaimPartnerCouponCodeInput!) { claimPartnerCouponCode(input: ${'$'}input) { __typename ... on ClaimPartnerCouponCodeSuccess { coupon } ... on ClaimPartnerCouponCodeFailure { reason message } } }
            """.trimIndent()
    }

    data class ClaimPartnerCouponCodeMutationData(val claimPartnerCouponCode: ClaimPartnerCouponCodeData) : Mutation.Data
    data class OnClaimPartnerCouponCodeFailure(val reason: ClaimPartnerCouponCodeFailureReason, val message: String)
    data class OnClaimPartnerCouponCodeSuccess(val coupon: String)
    /**
     * Each branch is nullable because the query reaches it only through an inline fragment on that
     * type. Callers check __typename, or test which branch is non-null, before reading coupon or
     * reason.
     */
    data class ClaimPartnerCouponCodeData(val __typename: String, val onClaimPartnerCouponCodeSuccess: OnClaimPartnerCouponCodeSuccess?, val onClaimPartnerCouponCodeFailure: OnClaimPartnerCouponCodeFailure?)

    companion object : ClaimPartnerCouponCodeDocument() {
    }

    override fun document() = document
    override fun name() = "ClaimPartnerCouponCode"
    override fun id() = "58136624b3468d00e5688418ce05184ba11fa199a26ea364f2c72176ba387a4a"

    override fun adapter(): Adapter<ClaimPartnerCouponCodeMutationData> = ClaimPartnerCouponCodeDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole operation is passed rather than just input, so the adapter reads the input
        // property itself.
        NestedInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun rootField() = CompiledField.Builder(name = "data", type = MutationType.definition)
        .selections(ClaimPartnerCouponCodeSelections.INSTANCE.claimPartnerCouponCodeSelections).build()

}
