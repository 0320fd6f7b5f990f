/*
 * Describes, per entry point, the location permission screen: an analytics context plus menu,
 * title and button resource ids. It is Serializable so LocationEnablerFragment can receive it as a
 * navigation argument.
 */
package com.jalrovia.location.permission

import com.jalrovia.analytics.ParameterValue
import java.io.Serializable

// Analytics context, menu and texts of the location permission screen for each entry point.
internal sealed class UiParams(
    open val context: ParameterValue,
    val menuId: Int,
    val title: Int,
    val primaryButton: Int?,
    val secondaryButton: Int?
) : Serializable {
    /**
     * Onboarding always reports ONBOARDING as context and has no secondary button, since its
     * secondaryButton is null.
     */
    object OnBoarding : UiParams(
        ParameterValue.ONBOARDING,
        R.menu.skip_menu,
        R.string.onboarding_location_permission_title,
        R.string.onboarding_location_permission_share_your_location,
        null
    )

    /**
     * The gift card variant takes its analytics context from the caller and shows the cancel menu.
     */
    data class GiftCard(override val context: ParameterValue) : UiParams(
        context,
        R.menu.cancel_menu,
        R.string.location_permission_title,
        R.string.location_permission_button,
        R.string.location_permission_button_cancel
    )
}
