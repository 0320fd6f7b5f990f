/*
 * Declares one fragment binding and two providers that fetch payment view models from
 * ViewModelProviders, using a factory they are given. The web view model is scoped to the
 * fragment, and the result view model is scoped to the hosting activity.
 */
package com.jalrovia.parking.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.jalrovia.parking.payment.model.AddPaymentWebViewModel
import com.jalrovia.parking.payment.ui.AddPaymentMethodActivity
import com.jalrovia.parking.payment.ui.AddPaymentWebViewFragment

abstract class ParkingAddPaymentBindingModule {

  abstract fun bindAddPaymentWebFragment(): AddPaymentWebViewFragment

  class InjectWebViewModel {
    fun provideWebViewModel(factory: ViewModelProvider.Factory, target: AddPaymentWebViewFragment): AddPaymentWebViewModel {
      return ViewModelProviders.of(target, factory).get(AddPaymentWebViewModel::class.java)
    }
  }

  class InjectResultViewModel {
    fun provideResultViewModel(factory: ViewModelProvider.Factory, target: AddPaymentMethodActivity):
        AddPaymentWebViewFragment.ResultViewModel {
      // Because this is scoped to the activity, any caller asking the same activity for this class
      // gets one shared instance rather than one per fragment.
      return ViewModelProviders.of(target, factory).get(AddPaymentWebViewFragment.ResultViewModel::class.java)
    }
  }
}
