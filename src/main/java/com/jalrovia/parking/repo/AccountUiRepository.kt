/*
 * Declares where the current credit card comes from, as an Observable stream.
 */
package com.jalrovia.parking.repo

import com.jalrovia.parking.payment.model.CreditCardModel
import io.reactivex.Observable

interface AccountUiRepository {

    fun getCreditCard(): Observable<CreditCardModel>

}
