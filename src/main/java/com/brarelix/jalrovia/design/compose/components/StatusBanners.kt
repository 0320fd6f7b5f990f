/*
 * Draws info and warning banners that share one layout. The public banner functions only choose
 * the colours and an icon composable, then hand them to the private `drawBanner`. That function
 * places the icon and the message side by side inside a rounded, tinted box of fixed height. The
 * two icon helpers are also exposed on their own, so other screens can show the same icons without
 * a banner around them.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.R

/**
 * The `icon` slot is called as the first child of the row, so any composable passed in appears
 * before the message.
 */
@Composable
private fun drawBanner(
    message: String,
    backgroundColor: Color,
    textColor: Color,
    icon: @Composable () -> Unit
) {
    // `padding` comes before `background` in the chain, so the rounded tint is inset from the
    // fixed `bannerHeight` box on every side rather than filling it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.bannerHeight)
            .padding(AppTheme.dimensions.padding)
            .background(backgroundColor, RoundedCornerShape(AppTheme.dimensions.bannerCorner)),
        contentAlignment = Alignment.Center,
    ) {
        // This row fills the padded area. Its children are centred vertically and separated by the
        // theme spacing.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing),
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Text(
                text = message,
                color = textColor,
                style = AppTheme.typography.bodyText,
            )
        }
    }
}

@Composable
private fun drawInfoIcon() {
    // The content description is an empty string. Behind the icon, a background in the info colour
    // is painted inside its padding.
    Icon(
        Icons.Filled.CheckCircle,
        "",
        modifier = Modifier
            .padding(AppTheme.dimensions.spacing)
            .background(ThemeColors.infoBackground),
        tint = ThemeColors.infoIconTint,
    )
}

@Composable
fun infoBanner(message: String) {
    drawBanner(
        message = message,
        backgroundColor = ThemeColors.infoBackground,
        textColor = ThemeColors.infoText,
        icon = { drawInfoIcon() }
    )
}

@Composable
private fun drawWarningIcon() {
    // The warning icon is loaded from a drawable resource rather than the icon set. Otherwise it
    // is set up just like the info icon.
    Icon(
        painterResource(id = R.drawable.ic_warning),
        "",
        modifier = Modifier
            .padding(AppTheme.dimensions.spacing)
            .background(ThemeColors.warningBackground),
        tint = ThemeColors.warningIconTint,
    )
}

@Composable
fun warningBanner(message: String) {
    drawBanner(
        message = message,
        backgroundColor = ThemeColors.warningBackground,
        textColor = ThemeColors.warningText,
        icon = { drawWarningIcon() }
    )
}

/**
 * These expose the private icon drawers so that icons matching the banners can be used elsewhere.
 */
@Composable
fun showInfoIcon() = drawInfoIcon()

@Composable
fun showWarningIcon() = drawWarningIcon()
