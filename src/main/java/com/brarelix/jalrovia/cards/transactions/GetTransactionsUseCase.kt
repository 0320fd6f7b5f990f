/*
 * Loads a card's transactions from the repository for the reference number passed as the
 * parameter, and orders them newest first inside the Single's map step. This means the sort runs
 * on whichever thread emits the repository result.
 */
package com.brarelix.jalrovia.cards.transactions

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.giftcard2.GiftCardTransaction
import app.giftcard2.GiftCardRepository

/**
 * Use case to load transactions for a given referenceNumber.
 *
 * Transactions shall be returned sorted newest to oldest.
 */
class GetTransactionsUseCase(
    private val repository: GiftCardRepository,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<String, List<GiftCardTransaction>>(useCaseSchedulers) {

  override fun execute(params: String): Single<List<GiftCardTransaction>> {
    return repository.getTransactions(pathReferenceNumber = params).map(SortFunction)
  }

  private object SortFunction : io.reactivex.rxjava3.functions.Function<List<GiftCardTransaction>, List<GiftCardTransaction>> {
    override fun apply(t: List<GiftCardTransaction>): List<GiftCardTransaction> = t.sortedWith(DescendingComparator)

    private object DescendingComparator : Comparator<GiftCardTransaction> {
      // Swapping the arguments reverses natural date order. For example, if d2 is later than d1,
      // compareValues(d2, d1) is positive, so the d2 entry comes first. sortedWith is stable, so
      // entries with equal dates keep the repository's order.
      override fun compare(o1: GiftCardTransaction, o2: GiftCardTransaction): Int = compareValues(o2.date, o1.date)
    }
  }
}
