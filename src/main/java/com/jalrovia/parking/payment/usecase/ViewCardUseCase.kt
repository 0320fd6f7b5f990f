/*
 * Exposes the stored credit card as an Observable of CreditCardModel by delegating to
 * AccountUiRepository and passing Schedulers on to the UseCase base.
 */
package com.jalrovia.parking.payment.usecase

import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.parking.payment.model.CreditCardModel
import com.jalrovia.parking.repo.AccountUiRepository
import io.reactivex.Observable

class ViewCardUseCase(
    private val accountUiRepository: AccountUiRepository,
    schedulers: Schedulers
) : UseCase<Unit, CreditCardModel>(schedulers) {

    override fun observable(params: Unit): Observable<CreditCardModel> {
        // The repository stream is returned unchanged, so its emissions and errors reach
        // subscribers as they are.
        return accountUiRepository.getCreditCard()
    }
}
