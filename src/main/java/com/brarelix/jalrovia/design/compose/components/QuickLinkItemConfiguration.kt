package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/**
 * The colours of an [OutlinedButton]: its fill, its icon and text, and its outline.
 */
sealed interface ButtonStyle {
    val backgroundColor: Color
    val contentColor: Color
    val borderColor: Color

    /** Primary-coloured text and icon on white. */
    enum class Secondary : ButtonStyle {
        SECONDARY;

        override val backgroundColor: Color get() = Color.White
        override val contentColor: Color get() = ThemeColors.primary
        override val borderColor: Color get() = ThemeColors.border
    }

    /** Body-text coloured text and icon on the secondary background. */
    enum class Tertiary : ButtonStyle {
        TERTIARY;

        override val backgroundColor: Color get() = ThemeColors.secondaryBackground
        override val contentColor: Color get() = ThemeColors.text
        override val borderColor: Color get() = ThemeColors.border
    }
}

/**
 * One button of a [ButtonRow]: its style, icon, label and click handler (null: the button does nothing).
 */
data class QuickLinkItemConfiguration(
    val quickLinkButtonStyle: ButtonStyle,
    @DrawableRes val imageId: Int,
    val text: String,
    val imageDescription: String? = null,
    val onClick: (() -> Unit)? = null
)
