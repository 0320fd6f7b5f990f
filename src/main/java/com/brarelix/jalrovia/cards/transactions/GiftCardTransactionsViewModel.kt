package com.brarelix.jalrovia.cards.transactions

import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import app.giftcard2.GiftCardTransaction

class GiftCardTransactionsViewModel(
  useCase: GetTransactionsUseCase
) : UseCaseViewModel<String, List<GiftCardTransaction>, GetTransactionsUseCase>(useCase) {

  /**
   * The reference number becomes the use case's params.
   */
  fun loadTransactions(referenceNumber: String) = submit(referenceNumber)

}
