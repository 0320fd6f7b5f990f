package app.graphql2

import app.graphql.adapters.TokenAdapter
import app.graphql.adapters.UnsharePlateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.UnshareePlateMutation
import app.graphql.types.MutationType

/**
 * token is sent as the non-null $token variable of unsharePlate.
 */
data class RemoveVehicleShareMutation(
    val token: String
) : Mutation<RemoveVehicleShareMutation.Data> {

    override fun adapter(): Adapter<Data> {
        return UnsharePlateAdapter.obj()
    }

    /**
     * Operation id paired with queryText; regenerate it whenever the document changes.
     */
    override fun id(): String {
        return "c0dc439f088589bc9f3be777fb097566dcd91fa7842734d2cdeb77133d2f644e"
    }

    override fun document(): String {
        return queryText()
    }

    override fun name(): String {
        // Has to match the operation name in queryText, including the lower-case first letter.
        return "removeVehicleShare"
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.definition)
            .e(UnshareePlateMutation.selections)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        TokenAdapter.write(writer, customScalarAdapters, this)
    }

    data class Data(val unsharePlate: UnsharePlate) :
        Mutation.Data

    /**
     * Both fields are non-null, so every response carries a message whether success is true or
     * false.
     */
    data class UnsharePlate(
        val message: String,
        val success: Boolean
    )

    companion object {
        fun queryText(): String {
            return "mutation removeVehicleShare(\$token: String!) { unsharePlate(token: \$token) { message success } }"
        }
    }
}
