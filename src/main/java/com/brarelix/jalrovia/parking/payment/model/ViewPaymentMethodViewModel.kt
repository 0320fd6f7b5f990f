/*
 * Backs the saved-card screen. loadCreditCard and removeCreditCard each submit a Unit parameter to
 * one of the two use cases given to BaseViewModel, together with the LiveData the screen observes:
 * the card model for loading and a Boolean for removal.
 */
package com.brarelix.jalrovia.parking.payment.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase
import com.brarelix.jalrovia.parking.payment.usecase.ViewCardUseCase

class ViewPaymentMethodViewModel(
    viewCardUseCase: ViewCardUseCase,
    removeCardUseCase: RemoveCreditCardPaymentUseCase
) : BaseViewModel(viewCardUseCase, removeCardUseCase) {

    private val _removeCardSuccess = MutableLiveData<Boolean>()
    val removeCardSuccess: LiveData<Boolean> = _removeCardSuccess

    private val _creditCardData = MutableLiveData<CreditCardModel>()
    val creditCardData: LiveData<CreditCardModel> = _creditCardData

    fun loadCreditCard() {
        submit(Unit, ViewCardUseCase::class.java, _creditCardData)
    }

    fun removeCreditCard() {
        submit(Unit, RemoveCreditCardPaymentUseCase::class.java, _removeCardSuccess)
    }

}
