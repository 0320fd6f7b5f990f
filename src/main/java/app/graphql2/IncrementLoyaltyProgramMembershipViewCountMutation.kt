/*
 * Describes one GraphQL mutation that raises the view count of a loyalty program membership and
 * returns the updated count. The Apollo runtime calls serializeVariables to write the input object
 * as the $input variable, sends the document text, then decodes the response through adapter()
 * into IncrementLoyaltyProgramMembershipViewCountData. The document text, the selections behind
 * rootField and the nested data classes must all name the same fields, numberOfViews here, or
 * encoding and decoding drift apart.
 */
package app.graphql2

import app.graphql.adapters.IncrementViewCountAdapter
import app.graphql.adapters.IncrementLoyaltyProgramMembershipViewCountVariablesAdapter
import app.graphql.queries2.IncrementLoyaltyViewCountMutation
import app.graphql.types.IncrementLoyaltyProgramMembershipViewCountInput
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Being a data class, two mutations built from equal input compare equal and hash alike.
 */
data class IncrementLoyaltyProgramMembershipViewCountMutation(val input: IncrementLoyaltyProgramMembershipViewCountInput) :
    Mutation<IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountData> {

    override fun adapter(): Adapter<IncrementLoyaltyProgramMembershipViewCountData> =
        IncrementViewCountAdapter.obj()


    /**
     * The variables adapter reads input from this instance, so it has to match the $input variable
     * declared in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        IncrementLoyaltyProgramMembershipViewCountVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun id(): String = "096fa52de7ca7fd232b9ff3bf22ae67e6312b340d48393d326120e435c6350fc"

    override fun document(): String = MutationDocument.document()

    override fun name(): String = "IncrementLoyaltyProgramMembershipViewCount"

    /**
     * Builds a root field named data on the mutation type, reusing the selection tree of the
     * shared compiled query object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        MutationType.definition
    ).selections(IncrementLoyaltyViewCountMutation.INSTANCE.selections).build()
    class MutationDocument {

        companion object {
            /**
             * The backslash keeps $input as a literal GraphQL variable instead of a Kotlin string
             * template.
             */
            fun document(): String =
                "mutation IncrementLoyaltyProgramMembershipViewCount(\$input: IncrementLoyaltyProgramMembershipViewCountInput!) { incrementLoyaltyProgramMembershipViewCount(input: \$input) { numberOfViews } }"
        }
    }

    /**
     * The mutation field is nullable, so a response carrying null for it still fits this class,
     * while numberOfViews inside is non-null.
     */
    data class IncrementLoyaltyProgramMembershipViewCountData (val incrementLoyaltyProgramMembershipViewCount: IncrementLoyaltyProgramMembershipViewCountResult?) : Mutation.Data

    data class IncrementLoyaltyProgramMembershipViewCountResult(val numberOfViews: Int)

}
