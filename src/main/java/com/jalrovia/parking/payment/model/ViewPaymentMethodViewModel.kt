/*
 * Backs a screen that shows one stored card and can remove it. Each public call submits a
 * Unit-parameter use case whose result is written into the matching LiveData. The screen observes
 * creditCardData for the CreditCardModel and removeCardSuccess for the outcome of removal.
 */
package com.jalrovia.parking.payment.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase
import com.jalrovia.parking.payment.usecase.ViewCardUseCase

class ViewPaymentMethodViewModel(
    viewCardUseCase: ViewCardUseCase,
    removeCardUseCase: RemoveCreditCardPaymentUseCase
) : UseCaseViewModel(viewCardUseCase, removeCardUseCase) {

    private val _removeCardSuccess = MutableLiveData<Boolean>()
    val removeCardSuccess: LiveData<Boolean> = _removeCardSuccess

    private val _creditCardData = MutableLiveData<CreditCardModel>()
    val creditCardData: LiveData<CreditCardModel> = _creditCardData

    fun loadCreditCard() = submit(Unit, ViewCardUseCase::class.java, _creditCardData)
    /**
     * removeCardSuccess receives the Boolean that RemoveCreditCardPaymentUseCase emits, through
     * submit.
     */
    fun removeCreditCard() = submit(Unit, RemoveCreditCardPaymentUseCase::class.java, _removeCardSuccess)
}
