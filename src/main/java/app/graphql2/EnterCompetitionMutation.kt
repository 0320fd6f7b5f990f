/*
 * Describes one GraphQL mutation that enters a competition. serializeVariables writes the input
 * held by the constructor as the variables, and document() supplies the operation text. adapter()
 * parses the reply into the nested Data classes below. rootField() gives the same selection tree
 * in compiled form, so it and the document string must list the same fields.
 */
package app.graphql2

import app.graphql.adapters.EnterCompetitionAdapter
import app.graphql.adapters.EnterCompetitionVariablesAdapter
import app.graphql.queries2.EnterCompetitionSelections
import app.graphql.types.EnterCompetitionInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import v2.type.PromotionContentType

data class EnterCompetitionMutation(
    val input: EnterCompetitionInput
) : Mutation<EnterCompetitionMutation.Data> {

    data class Data(
        val enterCompetition: EnterCompetition?,
    ) : Mutation.Data

    /**
     * code and message are non-null, so a reply missing either cannot fill this class, while
     * result and its content may be absent.
     */
    data class EnterCompetition(
        val code: Int,
        val message: String,
        val result: Result?,
    )

    data class Result(
        val content: Content?,
    )

    data class Content(
        val type: PromotionContentType?,
        val headline: String?,
        val instruction: String?,
    )

    companion object {
        /**
         * Each ${"$"} puts a literal dollar sign into the text, because a bare $input would be
         * read as a Kotlin string template.
         */
        fun document() =
            "mutation enterCompetition(${"$"}input: EnterCompetitionInput!) { enterCompetition(input: ${"$"}input) { code message result { content { type headline instruction } } } }"
    }

    override fun name() = "enterCompetition"

    override fun adapter(): Adapter<Data> = EnterCompetitionAdapter.obj()

    override fun document(): String = Companion.document()

    override fun id(): String = "160c89254afa85349e6b596f800485f6405d3b7e0164bfb1a93bc48fabd170d5"

    override fun rootField() =
        CompiledField.Builder(
            name = "data",
            type = MutationType.definition,
        )
            .selections(EnterCompetitionSelections.INSTANCE.enterCompetitionSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EnterCompetitionVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
}
