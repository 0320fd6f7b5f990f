/*
 * Defines the GraphQL mutation that submits a SharePlateInput and gets back a message and a
 * success flag. The runtime sends document() or id(), writes the input with
 * CreateSharePlateVariablesAdapter, parses the reply into Data with SharePlateAdapter, and uses
 * rootField() for the selection tree.
 */
package app.graphql2

import app.graphql.adapters.CreateSharePlateVariablesAdapter
import app.graphql.adapters.SharePlateAdapter
import app.graphql.queries2.SharePlateSelections
import app.graphql.types.MutationType
import app.graphql.types.SharePlateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CreateSharePlateMutation(val input: SharePlateInput) : Mutation<CreateSharePlateMutation.Data> {
    open class CreateSharePlateDocument {
        val document: String get() =
            """
                mutation createSharePlate(${'$'}input: SharePlateInput!) { sharePlate(input: ${'$'}input) { message success } }
            """.trimIndent()
    }

    data class Data(val sharePlate: SharePlate) : Mutation.Data
    /**
     * success is a plain Boolean and message a non-null String, so both must come back in every
     * reply the adapter parses.
     */
    data class SharePlate(val message: String, val success: Boolean)

    /**
     * The companion inherits the document getter, which is what document() below returns.
     */
    companion object : CreateSharePlateDocument() {
    }

    override fun document() = document
    override fun name() = "createSharePlate"
    override fun id() = "5aedc3795a1c7d6895da46bc18eb51a0338a5a49d68840fd0b0552e62d3e126f"

    override fun adapter(): Adapter<Data> = SharePlateAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateSharePlateVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField() = CompiledField.Builder(name = "data", type = MutationType.definition)
        .selections(SharePlateSelections.INSTANCE.sharePlateSelections).build()

}
