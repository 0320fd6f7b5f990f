package app.graphql2

import app.graphql.adapters.AcceptSharePlateInviteAdapter
import app.graphql.adapters.TokenInputAdapter
import app.graphql.queries2.AcceptSharePlateInviteMutation
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Mutation for accepting an invitation to use a plate.
 */
data class AcceptInvitationMutation(
    val token: String
) : Mutation<AcceptInvitationMutation.Data> {

    override fun document(): String = Companion.document()

    override fun name(): String = "acceptInvitation"

    override fun id(): String =
        "e283ffe17286d265ed25d46ee07e8b7945575b576a8ea46e783f7c5d27a3cca1"

    /**
     * The document declares token as String!, so the non-null token property is what fills that
     * variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        TokenInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = AcceptSharePlateInviteAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type)
            .selections(AcceptSharePlateInviteMutation.selections)
            .build()

    data class AcceptSharePlateInvite(
        val message: String,
        val success: Boolean
    )

    /**
     * The payload field is non-null, so a parsed response always carries a message and success
     * flag.
     */
    data class Data(
        val acceptSharePlateInvite: AcceptSharePlateInvite
    ) : Mutation.Data

    companion object {
        /**
         * ${'$'} emits a literal dollar sign; a bare $token would be taken as a Kotlin string
         * template.
         */
        fun document(): String = """
            mutation acceptInvitation(${'$'}token: String!) { acceptSharePlateInvite(token: ${'$'}token) { message success } }
        """.trimIndent()
    }
}
