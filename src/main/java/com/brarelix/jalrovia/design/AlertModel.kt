package com.brarelix.jalrovia.design

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Describes the content of an alert: its title, message, icon or animation,
 * the texts of up to three buttons and how the alert may be closed.
 */
data class AlertModel(
    /** String title for the alert.  It is possible to pass in a formatted string */
    val title: CharSequence,
    /** String message for the alert.  It is possible to pass in a formatted string */
    val message: CharSequence,
    /** Drawable resource of the alert icon */
    @DrawableRes val iconId: Int,
    /** Raw resource of an animation for the alert */
    @RawRes val animationId: Int,
    /** Button text for the primary response. */
    val primaryButtonText: CharSequence?,
    /** Button text for the secondary response. */
    val secondaryButtonText: CharSequence? = null,
    /** Button text for the optional third response. */
    val tertiaryButtonText: CharSequence? = null,
    /** Whether or not the alert can be cancelled out of */
    val cancellable: Boolean = false,
    /** Whether the alert contains personal information */
    val containsPersonalInfo: Boolean = false,
    /** Whether the alert exits when the secondary button is pressed */
    val exitOnSecondaryPress: Boolean = true
) : Serializable {

    /** Constructor which lets you pass in button text Resource ID values instead of text */
    constructor(
        context: Context,
        title: CharSequence,
        message: CharSequence,
        @DrawableRes iconId: Int,
        @StringRes primaryButtonTextId: Int?,
        @StringRes secondaryButtonTextId: Int? = null,
        @StringRes tertiaryButtonTextId: Int? = null,
        cancellable: Boolean = false,
        containsPersonalInfo: Boolean = false,
        exitOnSecondaryPress: Boolean = true
    ) :
        this(
            title, message, iconId, 0,
            primaryButtonTextId?.let { context.getString(it) },
            secondaryButtonTextId?.let { context.getString(it) },
            tertiaryButtonTextId?.let { context.getString(it) },
            cancellable, containsPersonalInfo, exitOnSecondaryPress
        )
}
