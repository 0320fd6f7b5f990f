/*
 * Describes a GraphQL query that fetches one digital gift card by its reference number, given as
 * q. Apollo writes q as the $q variable through SingleDigitalGiftCardVariablesAdapter, sends the
 * text from document(), and reads the reply with the adapter from adapter() into Data. The card's
 * fields arrive through GiftCardFragment rather than as separate properties.
 */
package app.graphql2

import app.graphql.adapters.DigitalGiftCardAdapter
import app.graphql.adapters.SingleDigitalGiftCardVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.GiftCardFragment
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.DigitalGiftCardQuery
import app.graphql.types.QueryType

/**
 * q must not be null, since the document declares $q as a required ID! and passes it as
 * referenceNumber.
 */
data class SingleDigitalGiftCardQuery(val q: String) : Query<SingleDigitalGiftCardQuery.Data> {
    override fun adapter(): Adapter<Data> {
        // obj() wraps the gift card adapter so it reads the JSON object under data into Data.
        return DigitalGiftCardAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SingleDigitalGiftCardVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String {
        return query
    }

    override fun rootField(): CompiledField {
        // The selections come from DigitalGiftCardQuery in queries2, so they must stay in step
        // with the fields in the query string.
        return CompiledField.Builder("data", QueryType.type).selections(DigitalGiftCardQuery.instance.selections)
            .build()
    }

    override fun id(): String {
        return "1b3c75306e7f71781a0b5de72bf81e07d261a256ce258c16f368632bc742ef14"
    }

    override fun name(): String {
        // This must match the operation name written in the query string.
        return "singleDigitalGiftCard"
    }

    /**
     * The typename plus the fragment object stand in for the card's fields, mirroring the
     * ...GiftCardFragment spread in the selection.
     */
    data class DigitalGiftCard(val __typename: String, val giftCardFragment: GiftCardFragment)

    data class Data(val digitalGiftCard: DigitalGiftCard?) : Query.Data

    companion object {
        /**
         * GiftCardFragment spreads the wallet reference and transaction fragments, so all three
         * fragment definitions must stay in this string or GraphQL validation rejects the unknown
         * spreads.
         */
        val query: String =
            "query singleDigitalGiftCard(\$q: ID!) { digitalGiftCard(referenceNumber: \$q) { __typename ...GiftCardFragment } }  fragment WalletReferenceFragment on WalletReference { walletType referenceCode }  fragment GiftCardTransactionFragment on DigitalGiftCardTransaction { amount date description }  fragment GiftCardFragment on DigitalGiftCard { currency value balance pan status displayStatus expirationDateFormatted senderName message deliveryDate referenceNumber walletReferences { __typename ...WalletReferenceFragment } transactions { __typename ...GiftCardTransactionFragment } }"
    }
}
