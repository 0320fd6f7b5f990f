/*
 * Describes a GraphQL mutation that removes a licence plate, for Apollo Kotlin to send and parse.
 * Apollo builds the request from document() and id(), writes $input through serializeVariables,
 * and decodes the reply through adapter() into Data. In Data, RemovePlate carries the server's
 * message and success flag.
 */
package app.graphql2

import app.graphql.adapters.DeleteLicencePlateVariablesAdapter
import app.graphql.adapters.RemovePlateAdapter
import app.graphql.queries2.RemovePlateSelections
import app.graphql.types.MutationType
import app.graphql.types.RemovePlateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Because this is a data class, equals and hashCode depend on input alone, so two requests with
 * equal inputs compare equal.
 */
data class DeleteLicencePlateMutation(
  val input: RemovePlateInput
) : Mutation<DeleteLicencePlateMutation.Data> {

    override fun id(): String = "05126b7c522f45c87ab4faf2b6be12c6cc64c6ea32982b4b087d7ae681ca0209"

    override fun name(): String = "deleteLicencePlate"

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = RemovePlateAdapter.obj()


    /**
     * Writes $input through DeleteLicencePlateVariablesAdapter. The document declares it non-null, so it is
     * always sent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            DeleteLicencePlateVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Roots the compiled selection tree at a field named data of the mutation type. The child
     * selections come from RemovePlateSelections rather than being parsed from the document
     * string.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition)
            .selections(RemovePlateSelections.INSTANCE.removePlateSelections)
            .build()

    companion object {
        val document: String
            get() = "mutation deleteLicencePlate(\$input: RemovePlateInput!) { removePlate(input: \$input) { message success } }"
    }

    data class Data(val removePlate: RemovePlate) : Mutation.Data

    data class RemovePlate(
            val message: String,
            val success: Boolean
    )
}
