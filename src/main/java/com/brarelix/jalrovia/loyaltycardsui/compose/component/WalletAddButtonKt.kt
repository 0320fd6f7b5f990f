/*
 * Draws an add-to-wallet tile: a dashed, rounded outline painted behind a clickable area with a
 * ripple, and a tinted plus icon centered inside it. The caller's modifier sets the tile's size,
 * and the icon scales from that size.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.compose.rippleClickable
import app.theme.AppColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.loyaltycardsui.R

@Composable
fun WalletAddItem(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val dashWidth = JalroviaTheme.spacing.dashInterval
    val strokeWidth = JalroviaTheme.spacing.borderWidth
    // Remembered with no keys, so the Stroke is built once from the first dash and width values
    // read from the theme. Equal on and off lengths give even dashes: an interval of 6 gives 6 px
    // drawn, then a 6 px gap.
    val stroke = remember {
        Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashWidth))
        )
    }
    val radius = JalroviaTheme.spacing.cornerRadius
    // Dashed rounded outline drawn behind the content
    val rippleModifier = modifier.drawBehind {
        // The outline's corners use spacing.cornerRadius, while the ripple uses
        // cornerRadii.button, so the two shapes match only when those theme values agree.
        val cornerRadius = CornerRadius(radius, radius)
        drawRoundRect(
            color = AppColors.WfCoolGrey.Grey3,
            cornerRadius = cornerRadius,
            style = stroke,
        )
    }.rippleClickable(
        cornerRadius = JalroviaTheme.cornerRadii.button,
        onClick = onClick
    )
    Box(modifier = rippleModifier) {
        // Half the tile's width, kept square: a 120 px wide tile gets a 60 by 60 px icon at its
        // center.
        val iconModifier = Modifier
            .fillMaxWidth(fraction = 0.5f)
            .aspectRatio(1f)
            .align(Alignment.Center)
        Image(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = stringResource(
                id = R.string.content_description_add_to_wallet_btn_icon
            ),
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(
                JalroviaTheme.colors.iconButtonBackgroundActive
            )
        )
    }
}
