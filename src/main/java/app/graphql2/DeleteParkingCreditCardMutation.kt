/*
 * Describes a GraphQL mutation with no parameters that removes the saved parking card, for Apollo
 * Kotlin to send and parse. It holds no state: the request is built from document() and id(), no
 * variables are written, and adapter() decodes the reply into Data, which holds a message and a
 * success flag.
 */
package app.graphql2

import app.graphql.adapters.RemoveParkingSavedCardAdapter
import app.graphql.queries2.RemoveParkingSavedCardSelections
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class DeleteParkingCreditCardMutation : Mutation<DeleteParkingCreditCardMutation.Data> {

    override fun id(): String = "f7bc9bfd9c10067686cef8fa6765d1502aa22694d785b06227b0807028b77193"

    override fun name(): String = "deleteParkingCreditCard"

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = RemoveParkingSavedCardAdapter.obj()

    /**
     * The document declares no variables, so nothing is written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition)
            .selections(RemoveParkingSavedCardSelections.INSTANCE.removeParkingSavedCardSelections)
            .build()

    /**
     * The class has no fields, so every instance is interchangeable and any two compare equal.
     * hashCode uses only the class, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other is DeleteParkingCreditCardMutation

    override fun hashCode(): Int = DeleteParkingCreditCardMutation::class.hashCode()

    companion object {
        val document: String
            get() = "mutation deleteParkingCreditCard { removeParkingSavedCard { message success } }"
    }

    data class Data(val removeParkingSavedCard: RemoveParkingSavedCard) : Mutation.Data

    data class RemoveParkingSavedCard(
            val message: String,
            val success: Boolean
    )
}
