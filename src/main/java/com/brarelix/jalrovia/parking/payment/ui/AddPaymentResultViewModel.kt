/*
 * Declares a result view model that adds no behaviour to ResultViewModel.
 */
package com.brarelix.jalrovia.parking.payment.ui

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

class AddPaymentResultViewModel : ResultViewModel()
