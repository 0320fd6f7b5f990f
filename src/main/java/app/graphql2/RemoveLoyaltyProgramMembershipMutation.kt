/*
 * Describes the mutation that removes a loyalty program membership.
 * RemoveLoyaltyProgramMembershipVariablesAdapter writes the input object out as $input, and
 * RemoveLoyaltyMembershipAdapter reads the reply into RemoveLoyaltyProgramMembershipData.
 * rootField() gives Apollo the matching selections from the imported selections object. That
 * object is imported under an alias because its simple name is the same as this class's name.
 */
package app.graphql2

import app.graphql.adapters.RemoveLoyaltyProgramMembershipVariablesAdapter
import app.graphql.adapters.RemoveLoyaltyMembershipAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.RemoveLoyaltyProgramMembershipMutation as RemoveLoyaltyProgramMembershipSelections
import app.graphql.types.MutationType
import app.graphql.types.RemoveLoyaltyProgramMembershipInput

data class RemoveLoyaltyProgramMembershipMutation(
    val input: RemoveLoyaltyProgramMembershipInput
) : Mutation<RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipData> {

    override fun adapter(): Adapter<RemoveLoyaltyProgramMembershipData> {
        return RemoveLoyaltyMembershipAdapter.obj()
    }

    override fun id(): String {
        // Fixed operation id paired with queryText(), so it has to be kept in step with that text.
        return "3d95645a880ef0aff797b864a3bbddc1dca5075e3728de753463ab85a4251125"
    }

    override fun document(): String {
        return queryText()
    }

    override fun name(): String {
        return "RemoveLoyaltyProgramMembership"
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.definition)
            .selections(RemoveLoyaltyProgramMembershipSelections.instance.selections)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RemoveLoyaltyProgramMembershipVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class RemoveLoyaltyProgramMembershipData(val removeLoyaltyProgramMembership: RemoveLoyaltyProgramMembershipResult) :
        Mutation.Data

    /**
     * Holds only id and brarelixId, the two fields that the mutation text selects.
     */
    data class RemoveLoyaltyProgramMembershipResult(
        val id: String,
        val brarelixId: String
    )

    companion object {
        fun queryText(): String {
            // $input is declared non-null, in line with the non-null input property.
            return "mutation RemoveLoyaltyProgramMembership(\$input: RemoveLoyaltyProgramMembershipInput!) { removeLoyaltyProgramMembership(input: \$input) { id brarelixId } }"
        }
    }
}
