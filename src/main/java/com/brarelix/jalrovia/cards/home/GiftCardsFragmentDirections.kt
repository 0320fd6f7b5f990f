/*
 * Builds the navigation action that carries a hidden flag. Its arguments Bundle is rebuilt on each
 * read and holds the flag under the key that GiftCardsFragmentArgs.fromBundle reads.
 */
package com.brarelix.jalrovia.cards.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.cards.ui.R

abstract class GiftCardsFragmentDirections {
    companion object {
        /**
         * The default of true matches the value fromBundle gives when the key is missing.
         */
        fun cardsToHiddenCardsAction(hidden:Boolean = true): NavDirections = CardsToHiddenCardsAction(hidden)
    }

    private data class CardsToHiddenCardsAction(private val hidden:Boolean) : NavDirections {
        override val actionId: Int = R.id.cardsToHiddenCardsAction
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("hidden", hidden)
                return result
            }
    }
}
