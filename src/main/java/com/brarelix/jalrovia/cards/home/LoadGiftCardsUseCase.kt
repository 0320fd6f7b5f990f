/*
 * Loads gift cards filtered by the hidden flag and marks each one as in the wallet or not by
 * asking the wallet for the status of every wallet reference. For each card, the reference lookups
 * are zipped and merged into a copy of the card. All cards are then zipped, sorted by received in
 * descending order and put back into a copy of the loaded GiftCards.
 */
package com.brarelix.jalrovia.cards.home

import app.util.LogUtils
import app.wallet.push.PushApiTokenStatus
import app.wallet.push.PushWallet
import com.brarelix.jalrovia.cards.model.GiftCard
import app.giftcard2.GiftCardRepository
import com.brarelix.jalrovia.cards.repo.GiftCards
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class LoadGiftCardsUseCase(
    private val repository: GiftCardRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<LoadGiftCardsInput, GiftCards>(schedulers) {

    public override fun execute(params: LoadGiftCardsInput): Single<GiftCards> = load(params)

    fun load(params: LoadGiftCardsInput): Single<GiftCards> =
        repository.getGiftCards(params.hidden)
            .flatMap { gcs ->
                if (gcs.cards.isNotEmpty()) {
                    Single.zip(buildCardSingles(params.helper, gcs), CardsCombineFunction(gcs))
                } else {
                    Single.just(gcs)
                }
            }

    private fun buildCardSingles(wallet: PushWallet, cards: GiftCards): List<Single<GiftCard>> =
        cards.cards.map { gc ->
            if (gc.walletReferences.isNotEmpty()) {
                Timber.d("USE CASE[${LogUtils.tag(this)}]: testing ${gc.referenceNumber} [${gc.walletReferences}]")
                val apiCalls = gc.walletReferences.map {
                    // A failed lookup counts as not in the wallet, so one failing reference cannot
                    // fail the card or the whole load.
                    wallet.getTokenStatus(
                        it,
                        4
                    )
                        .onErrorReturnItem(PushApiTokenStatus(false))
                }
                Single.zip(apiCalls, CardUpdateFunction(gc))
            } else {
                Single.just(gc)
            }
        }

    private class CardUpdateFunction(private val card: GiftCard) :
        Function<Array<Any>, GiftCard> {

        override fun apply(t: Array<Any>): GiftCard = mergeResults(t)

        /**
         * inWallet is true if any reference reports it: statuses false and true give true, and all
         * false give false.
         */
        private fun mergeResults(results: Array<Any>): GiftCard =
            card.copy(inWallet = results.filterIsInstance<PushApiTokenStatus>()
                    .any { it.inWallet })
    }

    private class CardsCombineFunction(private val cards: GiftCards) :
        Function<Array<Any>, GiftCards> {
        override fun apply(t: Array<Any>): GiftCards = combine(t)
        /**
         * Keeps only GiftCard results and orders them by received, larger values first, replacing
         * only the cards list of the original GiftCards.
         */
        private fun combine(results: Array<Any>): GiftCards =
            results.mapNotNull {
                when (it) {
                    is GiftCard -> it
                    else -> null
                }
            }.sortedWith(GiftCardOrderComparator())
                .run { cards.copy(cards = this) }

        private class GiftCardOrderComparator : Comparator<GiftCard> {
            /**
             * The arguments are swapped so that compareValues yields descending order.
             */
            override fun compare(a: GiftCard, b: GiftCard): Int = compareValues(b.received, a.received)

        }

    }
}
