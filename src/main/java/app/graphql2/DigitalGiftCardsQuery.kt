/*
 * Describes a GraphQL query for digital gift cards, optionally narrowed by display status and
 * reference numbers, for Apollo Kotlin to send and parse. Variables go out through
 * StatusInputAdapter. The reply is decoded by adapter() into Data, whose DigitalGiftCards holds
 * the card list, the balance entries and two counts. Each card and each balance entry pairs the
 * server's __typename with a fragment model, GiftCardFragment or MoneyFragment, parsed from the
 * same object.
 */
package app.graphql2

import app.graphql.adapters.DigitalGiftCardsAdapter
import app.graphql.adapters.StatusInputAdapter
import app.graphql.adapters2.GiftCardFragment
import app.graphql.adapters2.MoneyFragment
import app.graphql.queries2.DigitalGiftCardsSelections
import app.graphql.types.QueryType
import v2.type.DigitalGiftCardDisplayStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/*
 * Query for fetching digital gift cards
 * Supports filtering by display status and reference numbers
 * Returns the cards, total balance, and card counts
 */
data class DigitalGiftCardsQuery(
  val displayStatus: Optional<DigitalGiftCardDisplayStatus?>,
  val referenceNumbers: Optional<List<String>?>
) : Query<DigitalGiftCardsQuery.Data> {

    override fun id(): String = "b4b0baf65bcf14c9527474a82347a0368ba29ed697d9363cbc0413d92b2a400b"

    override fun name(): String = "digitalGiftCards"

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = DigitalGiftCardsAdapter.obj()


    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            StatusInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(DigitalGiftCardsSelections.INSTANCE.digitalGiftCardsSelections)
            .build()

    companion object {
        // The operation text is followed by its fragment definitions. GiftCardFragment spreads
        // WalletReferenceFragment and GiftCardTransactionFragment, so all four fragments must stay
        // in this string for the document to be valid.
        val document: String
            get() = "query digitalGiftCards(\$displayStatus: DigitalGiftCardDisplayStatus, \$referenceNumbers: [ID!]) { digitalGiftCards(displayStatus: \$displayStatus, referenceNumbers: \$referenceNumbers) { digitalGiftCards { __typename ...GiftCardFragment } totalBalance { __typename ...MoneyFragment } totalActiveCards totalHiddenCards } }  fragment WalletReferenceFragment on WalletReference { walletType referenceCode }  fragment GiftCardTransactionFragment on DigitalGiftCardTransaction { amount date description }  fragment GiftCardFragment on DigitalGiftCard { currency value balance pan status displayStatus expirationDateFormatted senderName message deliveryDate referenceNumber walletReferences { __typename ...WalletReferenceFragment } transactions { __typename ...GiftCardTransactionFragment } }  fragment MoneyFragment on Money { currency amount }"
    }

    data class Data(val digitalGiftCards: DigitalGiftCards) : Query.Data

    /**
     * totalBalance is a list of Money entries, each with its own currency and amount, rather than
     * a single figure.
     */
    data class DigitalGiftCards(
            val digitalGiftCards: List<DigitalGiftCard>,
            val totalBalance: List<TotalBalance>,
            val totalActiveCards: Int,
            val totalHiddenCards: Int
    )

    data class DigitalGiftCard(
            val __typename: String,
            val giftCardFragment: GiftCardFragment
    )

    data class TotalBalance(
            val __typename: String,
            val moneyFragment: MoneyFragment
    )
}
