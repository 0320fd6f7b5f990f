/*
 * Adapts the ApiQueries gift card calls to the Single and Completable shapes of the app's gift
 * card repository, converting content models to app models through ContentMappers. Each call wraps
 * one Observable with Single.fromObservable, so the query must emit exactly one item. Activation
 * is the only multi-step flow. It activates the card, then resets and refetches the account state
 * from UserProfileService. It also converts two known API error codes into activation-specific
 * errors.
 */
package app.centers.data

import app.account.UserProfileService
import app.data.remote.ApiQueries
import com.brarelix.jalrovia.cards.activate.GiftCardAlreadyActive
import com.brarelix.jalrovia.cards.activate.GiftCardNotActivable
import com.brarelix.jalrovia.contentclient.api.SGApolloException
import app.giftcard2.GiftCardTransaction
import com.brarelix.jalrovia.cards.repo.GiftCards
import com.brarelix.jalrovia.contentclient.cards.model.GiftCard
import com.brarelix.jalrovia.cards.model.GiftCard as ScgGiftCard
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction as ContentGiftCardTransaction
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import v2.type.DigitalGiftCardDisplayStatus

class GiftCardRepository(
    private val repository: ApiQueries,
    private val accountManager: UserProfileService,
) : app.giftcard2.GiftCardRepository {

    companion object {

        /**
         * Key of the error extension that translateError reads; the two codes below are the only
         * values it converts.
         */
        private const val EXT_ERROR_CODE = "code"
        private const val ERR_CARD_ACTIVATED = "CARD_ACTIVATED"
        private const val ERR_CARD_NOT_ACTIVATABLE = "CARD_NOT_ACTIVATABLE"

        // Maps API error codes to gift card activation errors
        private fun translateError(error: Throwable): Throwable {

            // Stays null for other exception types and for unrecognised codes, so the original
            // error is returned unchanged; for example, code "CARD_ACTIVATED" yields
            // GiftCardAlreadyActive with the same message.
            var convertedError: Throwable? = null

            if (error is SGApolloException) {

                when (error.getExtension(EXT_ERROR_CODE)) {

                    ERR_CARD_ACTIVATED -> {
                        convertedError = GiftCardAlreadyActive(error.message)
                    }

                    ERR_CARD_NOT_ACTIVATABLE -> {
                        convertedError = GiftCardNotActivable(error.message)
                    }
                }
            }

            return convertedError ?: error
        }
    }

    /**
     * Applies giftCardTransactionMapper to each transaction in order; an empty list maps to an
     * empty list.
     */
    private object CardListMapperFunction : Function<List<ContentGiftCardTransaction>, List<GiftCardTransaction>> {
        override fun apply(t: List<ContentGiftCardTransaction>): List<GiftCardTransaction> {
            val transactionsMapper = ContentMappers.giftCardTransactionMapper

            return t.map { card ->
                transactionsMapper(card)
            }
        }
    }

    /**
     * Discards the ProfileStatus, so the account refetch only orders the steps and the activation
     * result is what flows on.
     */
    private class CardPassthroughFunction(private val card: GiftCard) :
        Function<ProfileStatus, GiftCard> {
        override fun apply(t: ProfileStatus): GiftCard {
            return card
        }
    }

    private class CardVisibilityFunction(
        private val visible: Boolean
    ) : Function<GiftCard, Boolean> {
        /**
         * True when the returned display status agrees with the requested one; with visible =
         * false, any status other than VISIBLE gives true.
         */
        override fun apply(t: GiftCard): Boolean {
            return (t.displayStatus == DigitalGiftCardDisplayStatus.VISIBLE) == visible
        }
    }

    override fun generatePin(referenceNumber: String): Single<String> {
        // Single.fromObservable signals NoSuchElementException if the query completes empty and
        // IllegalArgumentException if it emits more than one item.
        return Single.fromObservable(
            repository.generatePin(referenceNumber)
        )
    }

    override fun activate(linkCode: String): Completable {
        return Completable.fromSingle(
            Single.fromObservable(repository.activateGiftCard(linkCode))
                .flatMap { result ->
                    accountManager.reset()
                    // reset runs only after a successful activation and before the account state
                    // is fetched again; the Completable then drops the returned card.
                    accountManager.fetchAccountState().map(CardPassthroughFunction(result))
                }
                .onErrorResumeNext {
                    Single.error(translateError(it))
                }
        )
    }

    /**
     * Converts the content card into the cards-module GiftCard model.
     */
    override fun loadGiftCard(linkCode: String): Single<ScgGiftCard> {
        return Single.fromObservable(
            repository.loadGiftCard(linkCode).map { ContentMappers.giftCardMapper(it) }
        )
    }

    override fun setGiftCardVisible(referenceNumber: String, visible: Boolean): Single<Boolean> {
        return Single.fromObservable(
            repository.setGiftCardVisible(referenceNumber, visible)
                .map(CardVisibilityFunction(visible))
        )
    }

    /**
     * Returns the wallet card payload as raw bytes, unchanged from the query.
     */
    override fun requestWalletCard(
        cardNumber: String,
        customerId: String,
        sessionId: String,
        token: String,
    ): Single<ByteArray> {
        return Single.fromObservable(
            repository.requestWalletCard(cardNumber, customerId, sessionId, token)
        )
    }

    override fun getTransactions(pathReferenceNumber: String): Single<List<GiftCardTransaction>> {
        return Single.fromObservable(
            repository.getTransactions(pathReferenceNumber)
                .map(CardListMapperFunction)
        )
    }

    override fun submitWalletReference(referenceNumber: String, assetRef: String): Single<String> {
        return Single.fromObservable(
            repository.submitWalletReference(referenceNumber, assetRef)
        )
    }

    /**
     * hidden is passed straight to the query, and giftCardsMapper converts the result.
     */
    override fun getGiftCards(hidden: Boolean): Single<GiftCards> {
        return Single.fromObservable(
            repository.getGiftCards(hidden)
                .map { ContentMappers.giftCardsMapper(it) }
        )
    }
}
