/*
 * Wraps the digital gift card GraphQL calls behind ApiQueries. Each public method builds one query
 * or mutation and sends it through the authenticated V2 client. It then hands the call to
 * apolloRequester.queryObservable with a mapper that pulls one value out of the response data.
 * Wallet references live in SharedPreferences under WALLET_REF_PREFIX plus the card's reference
 * number: submitWalletReference writes them, and the card-returning paths other than loadGiftCard
 * read them back onto each card. Most methods mask their own arguments in error text through
 * sanitizeErrorMessage, and all four queries use NetworkOnly, so they bypass the normalized cache.
 */
package app.data.remote

import android.content.SharedPreferences
import app.graphql.adapters2.GiftCardFragment
import app.graphql.types.ActivateDigitalGiftCardInput
import app.graphql.types.GenerateDigitalGiftCardPINInput
import app.graphql.types.SaveWalletReferenceInput
import app.graphql.types.UpdateDigitalGiftCardDisplayStatusInput
import app.graphql2.ActivateCardMutation
import app.graphql2.ArchiveCardMutation
import app.graphql2.DigitalGiftCardsQuery
import app.graphql2.GenerateDigitalGiftCardPINMutation
import app.graphql2.GooglePushProvisioningQuery
import app.graphql2.NotActiveDigitalGiftCardQuery
import app.graphql2.SaveWalletReferenceMutation
import app.graphql2.SingleDigitalGiftCardQuery
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.cards.model.GiftCard
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction
import com.brarelix.jalrovia.contentclient.cards.model.GiftCards
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.WalletType

/**
 * sharedPreferences is the only state kept across calls; it holds wallet references that later
 * card loads depend on.
 */
class GiftCardRepository(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading,
    private val sharedPreferences: SharedPreferences
) : ApiQueries {

    override fun submitWalletReference(
        referenceNumber: String,
        walletReference: String
    ): Observable<String> {
        // The reference is stored locally before the mutation is sent, so it stays stored, and is
        // attached to later card loads, even if the server call then fails.
        saveWalletReference(referenceNumber, walletReference)

        val query = SaveWalletReferenceMutation(
            SaveWalletReferenceInput(
                cardReferenceNumber = referenceNumber,
                walletReference = walletReference,
                walletType = WalletType.GOOGLE_PAY
            )
        )

        // Both the card number and the wallet reference are masked in any error message. The
        // mapper yields the server's referenceCode, or null when any link in the response path is
        // missing.
        return apolloRequester.queryObservable(
            apolloService.authenticatedV2Client.mutation(query),
            errorMessageBuilder = {
                sanitizeErrorMessage(
                    it,
                    referenceNumber,
                    walletReference
                )
            },
            mapper = { it.data?.saveWalletReference?.walletReferenceFragment?.referenceCode }
        )
    }

    override fun generatePin(referenceNumber: String):
        Observable<String> {
        // Optional.present makes the card number an explicitly supplied input field rather than an
        // omitted one.
        val query = GenerateDigitalGiftCardPINMutation(
            input = GenerateDigitalGiftCardPINInput(
                giftCardNumber = Optional.present(referenceNumber)
            )
        )

        return apolloRequester.queryObservable(
            apolloService.authenticatedV2Client.mutation(query),
            errorMessageBuilder = {
                sanitizeErrorMessage(
                    it,
                    referenceNumber
                )
            },
            mapper = { it.data?.generateDigitalGiftCardPIN?.giftCardPinFragment?.newPin }
        )
    }

    override fun setGiftCardVisible(
        referenceNumber: String,
        isVisible: Boolean
    ): Observable<GiftCard> {
        // The mutation sets the display status both ways: isVisible true sends VISIBLE, false
        // sends HIDDEN.
        val query = ArchiveCardMutation(
            UpdateDigitalGiftCardDisplayStatusInput(
                referenceNumber = referenceNumber,
                displayStatus = if (isVisible) v2.type.DigitalGiftCardDisplayStatus.VISIBLE else DigitalGiftCardDisplayStatus.HIDDEN
            )
        )

        // The updated card comes back from the server's fragment and gets its locally stored
        // wallet reference attached before it is emitted.
        return apolloRequester.queryObservable(
            apolloService.authenticatedV2Client.mutation(query),
            errorMessageBuilder = {
                sanitizeErrorMessage(
                    it,
                    referenceNumber
                )
            },
            mapper = { it.data?.updateDigitalGiftCardDisplayStatus?.giftCardFragment?.toGiftCardWithReference() }
        )
    }

    override fun activateGiftCard(linkCode: String): Observable<GiftCard> {
        val query = ActivateCardMutation(
            ActivateDigitalGiftCardInput(linkCode)
        )

        // Only the link code is masked in errors; the activated card gets its stored wallet
        // reference attached, like setGiftCardVisible.
        return apolloRequester.queryObservable(
            apolloService.authenticatedV2Client.mutation(query),
            errorMessageBuilder = {
                sanitizeErrorMessage(
                    it,
                    linkCode
                )
            },
            mapper = {
                it.data?.activateDigitalGiftCard?.giftCardFragment?.toGiftCardWithReference()
            }
        )
    }

    override fun requestWalletCard(
        referenceNumber: String,
        walletProvider: String,
        walletId: String,
        hardwareId: String
    ): Observable<ByteArray> {
        val query = GooglePushProvisioningQuery(
            hardwareId,
            walletId,
            walletProvider,
            referenceNumber
        )

        // NetworkOnly forces a server round trip, so provisioning data is never answered from the
        // normalized cache.
        val queryObservable = apolloService.authenticatedV2Client.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)

        // All four identifiers are masked in error messages. The encrypted payment instrument is
        // converted to bytes before it is emitted.
        return apolloRequester.queryObservable(
            queryObservable,
            errorMessageBuilder = {
                sanitizeErrorMessage(it,
                    referenceNumber,
                    walletProvider,
                    walletId,
                    hardwareId)
            },
            mapper = { it.data?.googlePushProvisioning?.encryptedPaymentInstrument?.toByteArray() }
        )
    }


    override fun getTransactions(referenceNumber: String): Observable<List<GiftCardTransaction>> {
        val query = SingleDigitalGiftCardQuery(
            q = referenceNumber
        )

        val queryObservable = apolloService.authenticatedV2Client.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)

        return apolloRequester.queryObservable(
            queryObservable,
            errorMessageBuilder = { sanitizeErrorMessage(it, referenceNumber) },
            mapper = {
                it.data?.digitalGiftCard?.giftCardFragment?.run {
                    // Every transaction is paired with the card's own currency. For example, a
                    // card in currency X with three transactions yields three GiftCardTransaction
                    // objects, each carrying X. A missing digitalGiftCard makes the mapper return
                    // null.
                    transactions.map { transaction ->
                        GiftCardTransaction(currency, transaction.giftCardTransactionFragment)
                    }
                }
            }
        )
    }

    override fun loadGiftCard(linkCode: String): Observable<GiftCard> {
        val query = NotActiveDigitalGiftCardQuery(
            q = linkCode
        )

        val queryObservable = apolloService.authenticatedV2Client.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)

        // The card is built from the not-yet-active fragment, and unlike the other card paths no
        // wallet reference is attached.
        return apolloRequester.queryObservable(
            queryObservable,
            errorMessageBuilder = { sanitizeErrorMessage(it, linkCode) },
            mapper = { it.data?.notActiveDigitalGiftCard?.notActiveGiftCardFragment?.let { withoutTransactions -> GiftCard(withoutTransactions) } }
        )
    }

    override fun getGiftCards(hidden: Boolean): Observable<GiftCards> {
        // false lists the visible cards, true the hidden ones
        val status = if (hidden == false) {
            DigitalGiftCardDisplayStatus.VISIBLE
        } else {
            DigitalGiftCardDisplayStatus.HIDDEN
        }
        // The status is sent as a present filter, while the second argument is left absent so it
        // is omitted from the request.
        val query = DigitalGiftCardsQuery(
            Optional.Present(status),
            Optional.Absent
        )

        val queryObservable = apolloService.authenticatedV2Client.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)

        // No errorMessageBuilder is given here. Every card in the list gets its stored wallet
        // reference attached before the whole GiftCards object is emitted.
        return apolloRequester.queryObservable(
            queryObservable,
            mapper = {
                val giftCards = GiftCards(it.data?.digitalGiftCards)
                giftCards.cards.forEach { giftCard ->
                    attachWalletReference(giftCard)
                }
                giftCards
            }
        )
    }

    private fun attachWalletReference(card: GiftCard) {
        // The key matches the one saveWalletReference writes: reference number 123 reads
        // "walletReference_123". The card is changed in place only when a value exists.
        sharedPreferences.getString("$WALLET_REF_PREFIX${card.referenceNumber}", null)?.let {
            card.addWalletReference(it)
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read in the same process sees the new value immediately.
     */
    private fun saveWalletReference(cardNumber: String, walletReference: String) =
        sharedPreferences.edit().putString("$WALLET_REF_PREFIX$cardNumber", walletReference).apply()

    /**
     * Each argument is replaced everywhere it occurs, in argument order. For example, "card 1234
     * not found" with secret "1234" becomes "card ### not found".
     */
    private fun sanitizeErrorMessage(error: Error, vararg secretsToStrip: String): String {
        var message = error.message
        for (secret in secretsToStrip) {
            message = message.replace(secret, "###")
        }
        return message
    }

    /**
     * This is shared by the mutation paths that return a full GiftCardFragment, so their results
     * carry the same wallet reference as cards from getGiftCards.
     */
    private fun GiftCardFragment.toGiftCardWithReference(): GiftCard {
        val giftCard = GiftCard(this)
        attachWalletReference(giftCard)
        return giftCard
    }

    companion object {
        /**
         * This prefix keeps the wallet-reference keys apart from any other entries in the same
         * preferences file.
         */
        private const val WALLET_REF_PREFIX = "walletReference_"
    }
}
