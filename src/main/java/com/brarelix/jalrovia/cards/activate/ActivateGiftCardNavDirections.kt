/*
 * Builds the navigation actions that leave gift card activation. One leads to add-to-wallet and
 * passes a context string in its arguments Bundle under "context". The other leads to the
 * unsupported screen and carries no arguments. The private constructor leaves the companion
 * factories as the only way to get either action.
 */
package com.brarelix.jalrovia.cards.activate

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.cards.ui.R

abstract class ActivateGiftCardNavDirections private constructor() {

  private class ActivateToAddToWalletAction(
    val context: String
  ) : NavDirections {

    override val actionId: Int = R.id.activateToAddToWalletAction

    /**
     * A new Bundle is built on every read, so a caller that changes it does not change the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("context", this.context)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivateToAddToWalletAction) return false

      if (context != other.context) return false

      return true
    }

    override fun hashCode(): Int {
      return context.hashCode()
    }

    override fun toString(): String {
      return "ActivateToAddToWalletAction(context=$context)"
    }
  }

  companion object {

    fun actionToAddToWallet(context: String): NavDirections = ActivateToAddToWalletAction(context)

    fun actionToUnsupported(): NavDirections = ActionOnlyNavDirections(R.id.activateToUnsupportedAction)
  }
}
