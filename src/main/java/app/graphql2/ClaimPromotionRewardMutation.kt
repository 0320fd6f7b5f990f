/*
 * Defines the GraphQL mutation that claims a promotion reward and reads back a status code, a
 * message and an optional result. A result may hold a coupon value, and it always holds display
 * content. The runtime sends document() or id(), writes variables with
 * ClaimPromotionRewardVariablesAdapter, and parses the reply with ClaimPromotionRewardAdapter into
 * these nested data classes.
 */
package app.graphql2

import app.graphql.adapters.ClaimPromotionRewardAdapter
import app.graphql.adapters.ClaimPromotionRewardVariablesAdapter
import app.graphql.queries2.ClaimPromotionRewardSelections
import app.graphql.types.ClaimPromotionRewardInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import v2.type.ClaimPromotionRewardResultContentType

class ClaimPromotionRewardMutation(val input: ClaimPromotionRewardInput) : Mutation<ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData> {
    open class ClaimPromotionRewardDocument {
        val document: String get() =
            """
                mutation ClaimPromotionReward(${'$'}input: ClaimPromotionRewardInput!) { claimPromotionReward(input: ${'$'}input) { code message result { coupon { value } content { type headline instruction moment } } } }
            """.trimIndent()
    }

    /**
     * Unlike the sibling mutations, the top-level field here is nullable. Reading the coupon
     * therefore takes the chain claimPromotionReward?.result?.coupon?.value, with three null
     * checks before the string.
     */
    data class ClaimPromotionRewardMutationData(val claimPromotionReward: ClaimPromotionRewardData?) : Mutation.Data
    data class ClaimPromotionRewardCoupon(val value: String)
    /**
     * Only type is required; headline, instruction and moment may each be absent, so the display
     * code has to handle nulls.
     */
    data class ClaimPromotionRewardContent(val type: ClaimPromotionRewardResultContentType, val headline: String?, val instruction: String?, val moment: String?)
    /**
     * code and message are always present when the payload exists, even when result is null.
     */
    data class ClaimPromotionRewardData(val code: Int, val message: String, val result: ClaimPromotionRewardResult?)
    /**
     * content is non-null while coupon is nullable, so a result can carry content with no coupon.
     */
    data class ClaimPromotionRewardResult(val coupon: ClaimPromotionRewardCoupon?, val content: ClaimPromotionRewardContent)

    companion object : ClaimPromotionRewardDocument() {
    }

    override fun document() = document
    override fun name() = "ClaimPromotionReward"
    override fun id() = "5b23db8f02b95a1a9bab9b3addcff95d9839347d2387a52b82c330cb096e8320"

    override fun adapter(): Adapter<ClaimPromotionRewardMutationData> = ClaimPromotionRewardAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ClaimPromotionRewardVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField() = CompiledField.Builder(name = "data", type = MutationType.definition)
        .selections(ClaimPromotionRewardSelections.INSTANCE.claimPromotionRewardSelections).build()

}
