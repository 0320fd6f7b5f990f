/*
 * Fetches and changes gift cards over GraphQL, turning each Apollo call into an Observable through
 * apolloRequester.toGraphQlResponse with a lambda that maps the response data to a domain value.
 * Wallet references live in SharedPreferences, keyed by card reference number. saveWalletReference
 * writes that key, and loadCards, changeCardVisibility and activateCard read it back onto each
 * GiftCard they build. Every call except loadCards passes a masking lambda, so identifiers in
 * error messages are replaced with "###". Queries use FetchPolicy.NetworkOnly, so results come
 * from the network and not from the normalized cache.
 */
package com.brarelix.jalrovia.contentclient.cards

import graphql.ActivateCardMutation
import graphql.ChangeCardVisibilityMutation
import graphql.CreateOpaqueCardMutation
import graphql.GeneratePinMutation
import graphql.GiftCardTransactionsQuery
import graphql.GiftCardsQuery
import graphql.InactiveCardQuery
import graphql.SaveWalletReferenceMutation

import fragment.GiftCardFragment

import input.ActivateCardInput
import input.ChangeCardVisibilityInput
import input.GeneratePinInput
import input.SaveWalletReferenceInput

import apollo.ApolloRequester
import apollo.ApolloService
import apollo.toGraphQlResponse

import android.content.SharedPreferences

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.cards.model.GiftCard
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction
import com.brarelix.jalrovia.contentclient.cards.model.GiftCards

import io.reactivex.rxjava3.core.Observable

import v2.type.DigitalGiftCardDisplayStatus
import v2.type.WalletType

/**
 * sharedPreferences is the only local state, and only storeWalletReference and
 * applyWalletReference touch it.
 */
internal class GiftCardsRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester,
    private val sharedPreferences: SharedPreferences
) : GiftCardsRepository {

    override fun loadCards(showHiddenCards: Boolean): Observable<GiftCards> {
        // This is a choice between two states, not a filter toggle: true asks for HIDDEN cards
        // only and false asks for VISIBLE cards only.
        val visibility =
            if (showHiddenCards) DigitalGiftCardDisplayStatus.HIDDEN else DigitalGiftCardDisplayStatus.VISIBLE
        val call = apolloService.apolloClient().query(
            GiftCardsQuery(
                displayStatus = Optional.Present(visibility),
                shopperAgeRange = Optional.Absent
            )
        ).fetchPolicy(FetchPolicy.NetworkOnly)
        return apolloRequester.toGraphQlResponse(call) { response ->
            GiftCards(response.data?.giftCards).also {
                // Each loaded card gets its locally stored wallet reference, if any, before the
                // list is emitted.
                it.cards.forEach(::applyWalletReference)
            }
        }
    }

    override fun changeCardVisibility(
        referenceNumber: String,
        visible: Boolean
    ): Observable<GiftCard> {
        val call = apolloService.apolloClient().mutation(
            ChangeCardVisibilityMutation(
                ChangeCardVisibilityInput(
                    referenceNumber = referenceNumber,
                    status = if (visible) DigitalGiftCardDisplayStatus.VISIBLE else DigitalGiftCardDisplayStatus.HIDDEN
                )
            )
        )
        // An error reading "card 4455 not found" for referenceNumber 4455 surfaces as "card ###
        // not found".
        return apolloRequester.toGraphQlResponse(call, maskErrorMessage = {
            maskMessage(it, referenceNumber)
        }) { response ->
            response.data?.changeCardVisibility?.giftCardFragment?.createGiftCard()
        }
    }

    override fun loadInactiveCard(linkCode: String): Observable<GiftCard> {
        val call = apolloService.apolloClient().query(
            InactiveCardQuery(linkCode = linkCode)
        ).fetchPolicy(FetchPolicy.NetworkOnly)
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, linkCode)
            }
        ) { response ->
            response.data?.inactiveCard?.inactiveGiftCardFragment?.let { GiftCard(it) }
        }
    }

    /**
     * This is the only method whose element type is nullable, GiftCard?.
     */
    override fun activateCard(linkCode: String): Observable<GiftCard?> {
        val call = apolloService.apolloClient().mutation(
            ActivateCardMutation(
                ActivateCardInput(linkCode = linkCode)
            )
        )
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, linkCode)
            }
        ) { response ->
            response.data?.activateCard?.giftCardFragment?.createGiftCard()
        }
    }

    override fun generatePin(referenceNumber: String): Observable<String> {
        val call = apolloService.apolloClient().mutation(
            GeneratePinMutation(
                generatePinInput = GeneratePinInput(referenceNumber = referenceNumber)
            )
        )
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, referenceNumber)
            }
        ) { response ->
            response.data?.generatePin?.generatePinFragment?.pin
        }
    }

    override fun loadTransactions(referenceNumber: String): Observable<List<GiftCardTransaction>> {
        val call = apolloService.apolloClient().query(
            GiftCardTransactionsQuery(
                referenceNumber = referenceNumber
            )
        ).fetchPolicy(FetchPolicy.NetworkOnly)
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, referenceNumber)
            }
        ) { response ->
            response.data?.giftCard?.let { giftCard ->
                giftCard.giftCardFragment.transactions.map { transaction ->
                    GiftCardTransaction(
                        defaultCurrencyCode = giftCard.giftCardFragment.currency,
                        fragment = transaction.giftCardTransaction
                    )
                }
            }
        }
    }

    override fun createOpaqueCard(
        referenceNumber: String,
        walletProvider: String,
        walletId: String,
        hardwareId: String,
    ): Observable<ByteArray> {
        // A mutation class is sent through query() with NetworkOnly rather than through
        // mutation().
        val call = apolloService.apolloClient().query(
            CreateOpaqueCardMutation(
                hardwareId = hardwareId,
                walletId = walletId,
                walletProvider = walletProvider,
                referenceNumber = referenceNumber
            )
        ).fetchPolicy(FetchPolicy.NetworkOnly)
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, referenceNumber, walletProvider, walletId, hardwareId)
            }
        ) { response ->
            response.data?.createOpaqueCard?.opaqueCard?.toByteArray()
        }
    }

    // Replaces every occurrence of the given values in the error message with "###".
    private fun maskMessage(error: Error, vararg values: String): String {
        // Replacements run in argument order on the result of the previous one. For example, "card
        // 12 wallet 34" with values ("12", "34") becomes "card ### wallet ###". If an earlier
        // value overlaps a later one, the later value may no longer match.
        return values.fold(error.message) { message, value ->
            message.replace(value, "###")
        }
    }

    /**
     * The shared factory for the mutation paths, so that returned cards carry the stored wallet
     * reference just as loadCards results do.
     */
    private fun GiftCardFragment.createGiftCard(): GiftCard {
        return GiftCard(this).also {
            applyWalletReference(it)
        }
    }

    private fun storeWalletReference(
        referenceNumber: String,
        walletReference: String
    ) {
        // The key format must match the one read in applyWalletReference. apply() updates memory
        // at once and writes to disk asynchronously, so a read right after this sees the new
        // value.
        sharedPreferences.edit().putString(
            "walletReference_$referenceNumber",
            walletReference
        ).apply()
    }

    private fun applyWalletReference(giftCard: GiftCard) {
        // A missing key yields null, and the card is left unchanged.
        sharedPreferences.getString(
            "walletReference_${giftCard.referenceNumber}",
            null
        )?.let { walletReference ->
            giftCard.addWalletReference(walletReference)
        }
    }

    override fun saveWalletReference(
        referenceNumber: String,
        walletReference: String
    ): Observable<String> {
        // The reference is stored before the request is made, so it stays stored even if the
        // mutation fails, and later card loads will still apply it.
        storeWalletReference(referenceNumber, walletReference)
        val call = apolloService.apolloClient().mutation(
            SaveWalletReferenceMutation(
                SaveWalletReferenceInput(
                    referenceNumber = referenceNumber,
                    walletReference = walletReference,
                    walletType = WalletType.GOOGLE_PAY
                )
            )
        )
        return apolloRequester.toGraphQlResponse(
            call,
            maskErrorMessage = {
                maskMessage(it, referenceNumber, walletReference)
            }
        ) { response ->
            response.data?.saveWalletReference?.walletReferenceFragment?.walletReference
        }
    }

    companion object
}
