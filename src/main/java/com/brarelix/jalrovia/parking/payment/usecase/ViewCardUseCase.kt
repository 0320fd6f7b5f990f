/*
 * Exposes the account repository's credit card lookup as a use case that takes no input.
 */
package com.brarelix.jalrovia.parking.payment.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.repo.AccountUiRepository
import io.reactivex.rxjava3.core.Single

class ViewCardUseCase(
    private val accountUiRepository: AccountUiRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, CreditCardModel>(schedulers) {

    /**
     * Passes the repository's Single through unchanged, so its errors reach the caller as they
     * are.
     */
    override fun execute(params: Unit): Single<CreditCardModel> = accountUiRepository.getCreditCard()
}
