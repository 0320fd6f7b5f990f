/*
 * Builds the parking feature's view models directly from their dependencies. Each function
 * constructs a new instance on every call and returns it typed as the base ViewModel, so callers
 * that need specific members must cast.
 */
package com.jalrovia.parking.di

import androidx.lifecycle.ViewModel
import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase
import com.jalrovia.parking.payment.model.AddPaymentWebViewModel
import com.jalrovia.parking.payment.model.StartIframeSessionUseCase
import com.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.jalrovia.parking.payment.ui.AddPaymentWebViewFragment
import com.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase
import com.jalrovia.parking.payment.usecase.ViewCardUseCase
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel

class ParkingViewModelModule {

  /**
   * Takes no dependencies; the result view model comes from its no-argument constructor.
   */
  fun provideAddPaymentResultViewModel(): ViewModel = AddPaymentWebViewFragment.ResultViewModel()

  /**
   * Arguments go to the constructor in this order: account manager, feature manager, profile fetch
   * use case, vehicle share removal use case.
   */
  fun provideSharePlateManagementViewModel(
    accountManager: AccountManager,
    featureManager: FeatureManager,
    fetchUserProfileUseCase: FetchUserProfileUseCase,
    removeVehicleShareUseCase: RemoveVehicleShareUseCase
  ): ViewModel = SharePlateManagementViewModel(accountManager, featureManager, fetchUserProfileUseCase,
      removeVehicleShareUseCase)

  fun provideViewPaymentMethodViewModel(viewCardUseCase: ViewCardUseCase,
      removeCreditCardPaymentUseCase: RemoveCreditCardPaymentUseCase): ViewModel =
      ViewPaymentMethodViewModel(viewCardUseCase, removeCreditCardPaymentUseCase)

  /**
   * Passes the iframe-session use case first and the account manager second.
   */
  fun providePaymentWebViewModel(useCase: StartIframeSessionUseCase, accountManager: AccountManager): ViewModel =
      AddPaymentWebViewModel(useCase, accountManager)
}
