/*
 * Describes the mutation that requests a cinema validation for parking.
 * RequestCinemaValidationVariablesAdapter writes the input object out as $input, and
 * ApplyParkingCinemaValidationAdapter reads the applyParkingCinemaValidation reply into Data. The
 * input type is imported under an alias because the nested result class already uses its name.
 */
package app.graphql2

import app.graphql.adapters.ApplyParkingCinemaValidationAdapter
import app.graphql.adapters.RequestCinemaValidationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.ApplyParkingCinemaValidationMutation
import app.graphql.types.ApplyParkingCinemaValidation as ApplyParkingCinemaValidationInput
import app.graphql.types.MutationType

data class RequestCinemaValidationMutation(
    val input: ApplyParkingCinemaValidationInput
) : Mutation<RequestCinemaValidationMutation.Data> {

    override fun adapter(): Adapter<Data> {
        return ApplyParkingCinemaValidationAdapter.obj()
    }

    override fun id(): String {
        return "086431d1f14a710c2775973a4ce33e12f0e637864ac9bd2458842a4287a7b149"
    }

    override fun document(): String {
        return queryText()
    }

    override fun name(): String {
        return "requestCinemaValidation"
    }

    /**
     * Selections come from ApplyParkingCinemaValidationMutation and have to list the same fields
     * as queryText().
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            "data",
            MutationType.definition
        )
            .selections(ApplyParkingCinemaValidationMutation.instance.selections)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        RequestCinemaValidationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val applyParkingCinemaValidation: ApplyParkingCinemaValidation) :
        Mutation.Data

    /**
     * Result of the call, holding the message and success flag that the text selects; it is a
     * separate type from the aliased input type.
     */
    data class ApplyParkingCinemaValidation(
        val message: String,
        val success: Boolean
    )

    companion object {
        fun queryText(): String {
            // The GraphQL input type here is ApplyParkingCinemaValidation!, which is the name
            // behind the ApplyParkingCinemaValidationInput alias.
            return "mutation requestCinemaValidation(\$input: ApplyParkingCinemaValidation!) { applyParkingCinemaValidation(input: \$input) { message success } }"
        }
    }
}
