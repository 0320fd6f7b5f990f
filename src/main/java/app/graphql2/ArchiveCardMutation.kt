/*
 * Defines the GraphQL mutation that updates a digital gift card's display status and reads back
 * the card's fields through GiftCardFragment. The Apollo runtime takes the query text from
 * document() and its identifier from id(). It writes the input with serializeVariables(), parses
 * the reply into Data with adapter(), and gets the selection tree from rootField().
 */
package app.graphql2

import app.graphql.adapters.DisplayStatusMutationAdapter
import app.graphql.adapters.ArchiveCardVariablesAdapter
import app.graphql.adapters2.GiftCardFragment
import app.graphql.queries2.UpdateDigitalGiftCardDisplayStatusSelections
import app.graphql.types.MutationType
import app.graphql.types.UpdateDigitalGiftCardDisplayStatusInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ArchiveCardMutation(val input: UpdateDigitalGiftCardDisplayStatusInput) : Mutation<ArchiveCardMutation.Data> {
    open class ArchiveCardDocument {
        /**
         * This is a getter, so each read rebuilds the string. trimIndent drops the literal's blank
         * first and last lines and the shared indent, which leaves the mutation and its three
         * fragments on one line. ${'$'} emits a literal dollar sign, because a bare $input would
         * be Kotlin interpolation.
         */
        val document: String get() =
            """
                mutation archiveCard(${'$'}input: UpdateDigitalGiftCardDisplayStatusInput!) { updateDigitalGiftCardDisplayStatus(input: ${'$'}input) { __typename ...GiftCardFragment } }  fragment WalletReferenceFragment on WalletReference { walletType referenceCode }  fragment GiftCardTransactionFragment on DigitalGiftCardTransaction { amount date description }  fragment GiftCardFragment on DigitalGiftCard { currency value balance pan status displayStatus expirationDateFormatted senderName message deliveryDate referenceNumber walletReferences { __typename ...WalletReferenceFragment } transactions { __typename ...GiftCardTransactionFragment } }
            """.trimIndent()
    }

    data class Data(val updateDigitalGiftCardDisplayStatus: UpdateDigitalGiftCardDisplayStatus) : Mutation.Data
    /**
     * The object that comes back: its GraphQL type name, plus every card field that
     * GiftCardFragment selects.
     */
    data class UpdateDigitalGiftCardDisplayStatus(val __typename: String, val giftCardFragment: GiftCardFragment)

    /**
     * Because the companion extends ArchiveCardDocument, the unqualified document in document()
     * resolves to this companion's property, shared by all instances.
     */
    companion object : ArchiveCardDocument() {
    }

    override fun document() = document
    override fun name() = "archiveCard"
    /**
     * A fixed 64-character hex identifier for the operation, returned without reading the query
     * text.
     */
    override fun id() = "527df49bfb8190eaab9b497dd8056aa20813b67bec8a797fe05c93c478170642"

    override fun adapter(): Adapter<Data> = DisplayStatusMutationAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ArchiveCardVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField() = CompiledField.Builder(name = "data", type = MutationType.definition)
        .selections(UpdateDigitalGiftCardDisplayStatusSelections.INSTANCE.updateDigitalGiftCardDisplayStatusSelections).build()

}
