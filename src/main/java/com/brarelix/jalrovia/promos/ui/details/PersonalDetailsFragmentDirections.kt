/*
 * Builds the navigation directions that lead out of the personal details screen. One action
 * carries optional first and last names, and the other carries no arguments. The private
 * constructor leaves the companion's factory functions as the only entry points.
 */
package com.brarelix.jalrovia.promos.ui.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.promos.R

abstract class PersonalDetailsFragmentDirections private constructor() {

    private data class ShowEditNameAction(
        val firstName: String?,
        val lastName: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.showEditName

        /**
         * Rebuilt on each access. Null names are still written under their keys, so both keys are
         * always present.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("firstName", firstName)
                putString("lastName", lastName)
            }

        override fun toString(): String = "ShowEditName(firstName=$firstName, lastName=$lastName)"
    }

    companion object {
        fun showEditName(firstName: String?, lastName: String?): NavDirections =
            ShowEditNameAction(firstName, lastName)

        /**
         * Carries no arguments, only the destination action id.
         */
        fun showPromosResult(): NavDirections =
            ActionOnlyNavDirections(R.id.showPromosResult)
    }
}
