/*
 * Declares the parking screens' fragments as abstract bindings and adds nested providers that get
 * each screen's view model from ViewModelProviders through an injected factory. Each provider
 * scopes its view model to the fragment it is given, so that fragment keeps one instance until the
 * fragment is cleared. Only three of the six bound fragments get a provider here.
 */
package com.jalrovia.parking.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.jalrovia.parking.home.model.ParkingHomeViewModel
import com.jalrovia.parking.home.ui.EmptyParkingHomeFragment
import com.jalrovia.parking.home.ui.ParkingHomeFragment
import com.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.jalrovia.parking.payment.ui.AddPaymentMethodFragment
import com.jalrovia.parking.payment.ui.ViewPaymentMethodFragment
import com.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment
import com.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment
import com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel

/**
 * Each abstract method takes no arguments and only names a fragment type; no body for them appears
 * in this class.
 */
abstract class ParkingBindingModule {

  abstract fun bindParkingHomeFragment(): ParkingHomeFragment

  abstract fun bindExplainSharePlateFragment(): ExplainSharePlateFragment

  abstract fun bindSharePlateManagementFragment(): SharePlateManagementFragment

  abstract fun bindEmptyParkingHomeFragment(): EmptyParkingHomeFragment

  abstract fun bindViewPaymentMethodFragment(): ViewPaymentMethodFragment

  abstract fun bindAddPaymentMethodFragment(): AddPaymentMethodFragment

  class InjectParkingHomeViewModel {
    fun provideParkingHomeViewModel(factory: ViewModelProvider.Factory, target: ParkingHomeFragment):
        ParkingHomeViewModel {
      // get returns the instance already stored for this fragment if there is one; otherwise it
      // builds a new one through factory and stores it.
      return ViewModelProviders.of(target, factory).get(ParkingHomeViewModel::class.java)
    }
  }

  class InjectSharePlateManagementViewModel {
    /**
     * Despite the home-style name, this fetches SharePlateManagementViewModel, scoped to
     * SharePlateManagementFragment.
     */
    fun provideParkingHomeViewModel(factory: ViewModelProvider.Factory, target: SharePlateManagementFragment): SharePlateManagementViewModel {
      return ViewModelProviders.of(target, factory).get(SharePlateManagementViewModel::class.java)
    }
  }

  class InjectPaymentMethodViewModel {
    fun provideViewPaymentMethodViewModel(factory: ViewModelProvider.Factory, target: ViewPaymentMethodFragment):
        ViewPaymentMethodViewModel {
      // Scoped to ViewPaymentMethodFragment, so a new instance is made per fragment rather than
      // shared across the activity.
      return ViewModelProviders.of(target, factory).get(ViewPaymentMethodViewModel::class.java)
    }
  }
}
