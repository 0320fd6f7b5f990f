/*
 * Builds the navigation actions leaving the loading screen, with one factory per destination. The
 * two argument-carrying routes wrap their string in a private data class that builds a fresh
 * Bundle on each read of arguments.
 */
package com.brarelix.jalrovia.cards.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoadingFragmentDirections private constructor() {
  /**
   * As data classes, two instances holding the same string compare equal.
   */
  private data class LoadingFragmentToActivateCardFragment(
    private val linkCode: String
  ) : NavDirections {
    override val actionId: Int = R.id.loadingFragment_to_activateCardFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("linkCode", this.linkCode)
        return result
      }
  }

  private data class LoadingFragmentToAddToWalletFragment(
    private val context: String
  ) : NavDirections {
    override val actionId: Int = R.id.loadingFragment_to_addToWalletFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("context", this.context)
        return result
      }
  }

  companion object {
    fun toAddToWalletFragment(context: String): NavDirections =
        LoadingFragmentToAddToWalletFragment(context)

    fun toActivateCardFragment(linkCode: String): NavDirections =
        LoadingFragmentToActivateCardFragment(linkCode)

    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle, so this route carries nothing.
     */
    fun toWalletUnsupportedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.loadingFragment_to_walletUnsupportedFragment)
  }
}
