/*
 * Describes a location permission screen by resource ids for its menu, title and buttons, plus an
 * analytics context. Neither variant sets secondaryButton, so it stays null.
 */
package com.brarelix.jalrovia.location.permission

import com.brarelix.jalrovia.analytics.ParameterValue
import java.io.Serializable

sealed class UiParams(open val context: ParameterValue, val menuId: Int, val title: Int, val primaryButton: Int? = null,
                        val secondaryButton: Int? = null) : Serializable {
    /**
     * The caller supplies the context, and as a data class it compares by value.
     */
    data class GiftCard(override val context: ParameterValue) : UiParams(
            context = context,
            menuId = R.menu.cancel_menu,
            title = R.string.location_permission_title,
            primaryButton = R.string.location_permission_button
    )

    /**
     * The private constructor makes instance the only object, and its context is always
     * ONBOARDING.
     */
    class OnBoarding private constructor() : UiParams(
            context = ParameterValue.ONBOARDING,
            menuId = R.menu.skip_menu,
            title = R.string.onboarding_location_permission_title,
            primaryButton = R.string.onboarding_location_permission_share_your_location
    ) {
        companion object {
            val instance = OnBoarding()
        }
    }
}
