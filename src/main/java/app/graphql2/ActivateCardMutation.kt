/*
 * Defines the activate-card GraphQL mutation for Apollo, carrying one ActivateDigitalGiftCardInput
 * and handing variable writing and response parsing to separate adapters. serializeVariables puts
 * input into the request JSON. adapter() then turns the reply's data object into Data, which wraps
 * an ActivateDigitalGiftCard holding the __typename and the parsed GiftCardFragment. Every
 * property is a val, so instances keep no mutable state.
 */
package app.graphql2

import app.graphql.adapters.ActivateCardVariablesAdapter
import app.graphql.adapters.ActivateGiftCardAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.GiftCardFragment
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.ActivateDigitalGiftCardMutation as ActivateCardMutationSelections
import app.graphql.types.ActivateDigitalGiftCardInput
import app.graphql.types.MutationType

public class ActivateCardMutation(
  public val input: ActivateDigitalGiftCardInput,
) : Mutation<ActivateCardMutation.Data> {
    public override fun document(): String = getDocument()

    public companion object {
        // The text holds the operation and then all three fragment definitions. GiftCardFragment
        // spreads WalletReferenceFragment and GiftCardTransactionFragment, and a GraphQL document
        // must define every fragment it uses. ${'$'} yields a literal dollar sign, so $input is
        // not read as a Kotlin template.
        public fun getDocument(): String =
            "mutation activateCard(${'$'}input: ActivateDigitalGiftCardInput!) { activateDigitalGiftCard(input: ${'$'}input) { __typename ...GiftCardFragment } }  fragment WalletReferenceFragment on WalletReference { walletType referenceCode }  fragment GiftCardTransactionFragment on DigitalGiftCardTransaction { amount date description }  fragment GiftCardFragment on DigitalGiftCard { currency value balance pan status displayStatus expirationDateFormatted senderName message deliveryDate referenceNumber walletReferences { __typename ...WalletReferenceFragment } transactions { __typename ...GiftCardTransactionFragment } }"
    }

    public override fun name(): String = "activateCard"

    /**
     * Fixed string returned as the operation id; nothing in this class derives it from
     * getDocument.
     */
    public override fun id(): String = "7629d36f817d55143aa8132207b9b90d152f79272127aa291098e712d33e6440"

    /**
     * obj() wraps the adapter so that it reads and writes the whole data object as Data.
     */
    public override fun adapter(): Adapter<Data> = ActivateGiftCardAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition).selections(ActivateCardMutationSelections.INSTANCE.selections).build()

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ActivateCardVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hashing use only input, so two mutations built from equal inputs act as the
     * same key in maps and sets.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivateCardMutation) return false
        if (input != other.input) return false
        return true
    }

    public override fun hashCode(): Int = input.hashCode()

    public override fun toString(): String = "ActivateCardMutation(input=$input)"

    public class Data(
        public val activateDigitalGiftCard: ActivateDigitalGiftCard,
    ) : Mutation.Data {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (activateDigitalGiftCard != other.activateDigitalGiftCard) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            // Because result starts at 0, the multiply adds nothing, so Data hashes exactly as its
            // activateDigitalGiftCard does.
            result = 31 * result + activateDigitalGiftCard.hashCode()
            return result
        }

        public override fun toString(): String = "Data(activateDigitalGiftCard=$activateDigitalGiftCard)"
    }

    public class ActivateDigitalGiftCard(
        public val __typename: String,
        public val giftCardFragment: GiftCardFragment,
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivateDigitalGiftCard) return false
            if (__typename != other.__typename) return false
            if (giftCardFragment != other.giftCardFragment) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + __typename.hashCode()
            // The two fields combine as 31 × hash(__typename) + hash(giftCardFragment); for hashes
            // 2 and 5 that gives 31 × 2 + 5 = 67.
            result = 31 * result + giftCardFragment.hashCode()
            return result
        }

        public override fun toString(): String = "ActivateDigitalGiftCard(__typename=$__typename, giftCardFragment=$giftCardFragment)"
    }
}
