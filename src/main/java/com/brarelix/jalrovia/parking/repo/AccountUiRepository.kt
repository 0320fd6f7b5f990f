/*
 * Declares a single read of the stored credit card model, as a Single.
 */
package com.brarelix.jalrovia.parking.repo

import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import io.reactivex.rxjava3.core.Single

interface AccountUiRepository {
    fun getCreditCard(): Single<CreditCardModel>
}
