/*
 * Offers navigation from the add-payment screen to the parking home screen by delegating to the
 * parking graph's directions, passing along an optional launch context.
 */
package com.brarelix.jalrovia.parking.payment.ui

import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections

public class AddPaymentMethodFragmentDirections private constructor() {
  public companion object {
      public fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections =
          ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
  }
}
