/*
 * Describes the GraphQL mutation for entering an instant draw, built the same way as the
 * competition mutation. serializeVariables writes out the input, and adapter() parses the reply
 * into Data. Unlike that mutation, enterInstantDraw and its result are declared non-null here, so
 * a reply must carry both to be parsed.
 */
package app.graphql2

import app.graphql.adapters.EnterInstantDrawAdapter
import app.graphql.adapters.PromotionInputAdapter
import app.graphql.queries2.EnterInstantDrawSelections
import app.graphql.types.EnterInstantDrawInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import v2.type.InstantPromotionResult

data class EnterInstantDrawMutation(
    val input: EnterInstantDrawInput
) : Mutation<EnterInstantDrawMutation.Data> {

    data class Data(
        val enterInstantDraw: EnterInstantDraw,
    ) : Mutation.Data

    /**
     * Only result is required; message and couponCode may be null, and so may title and body
     * inside Message.
     */
    data class EnterInstantDraw(
        val result: InstantPromotionResult,
        val message: Message?,
        val couponCode: String?,
    )

    data class Message(
        val title: String?,
        val body: String?,
    )

    companion object {
        /**
         * As in the other operations, ${"$"} yields a literal dollar sign so $input is not taken
         * as a Kotlin template.
         */
        fun document() =
            "mutation enterInstantDraw(${"$"}input: EnterInstantDrawInput!) { enterInstantDraw(input: ${"$"}input) { result message { title body } couponCode } }"
    }

    override fun name() = "enterInstantDraw"

    override fun adapter(): Adapter<Data> = EnterInstantDrawAdapter.obj()

    override fun document(): String = Companion.document()

    override fun id(): String = "e00de4aa50186f4ab57cb0b3178aadf441749cad073ff7d289c153e38ba3bc10"

    override fun rootField() =
        CompiledField.Builder(
            name = "data",
            type = MutationType.definition,
        )
            .selections(EnterInstantDrawSelections.INSTANCE.enterInstantDrawSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variables are written by PromotionInputAdapter, which is handed this whole operation
        // rather than only its input field.
        PromotionInputAdapter.toJson(writer, customScalarAdapters, this)
    }
}
