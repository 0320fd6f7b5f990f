/*
 * Draws a clickable button outlined by a dashed rounded rectangle in the primary colour, with a
 * tinted add icon centred inside. Theme sizes are turned into pixels, built into a dashed Stroke
 * and painted behind the ripple area that calls onClick.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.platform.LocalDensity
import app.theme.AppColors
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.rippleClickable
import com.brarelix.jalrovia.loyaltycardsui.R

/**
 * Add to wallet button is a button with a broken outline and our brand primary colour with an "Add" icon.
 */
@Composable
fun AddToWalletButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val density = LocalDensity.current
    // Dash length is used as both the on and off interval, so with a 4dp length at density 2 each
    // dash and each gap is 8px.
    val dash = with(density) { AppTheme.dimensions.dashLength.toPx() }
    val strokeWidth = with(density) { AppTheme.dimensions.strokeWidth.toPx() }
    val cornerRadius = with(density) { AppTheme.dimensions.cornerRadius.toPx() }
    // remember has no keys, so the Stroke keeps the pixel values read on the first composition.
    val stroke = remember {
        Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dash, dash)//you can also add interval here for the dash to appear
            )
        )
    }

    // drawBehind is placed before rippleClickable, so the outline is painted first and the ripple
    // and icon draw over it. The rectangle spans whatever size the caller's modifier gives.
    val addButtonModifier = modifier
        .drawBehind {
            //draw the stroking
            drawRoundRect(
                color = AppColors.primary,
                style = stroke,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
        }
        .rippleClickable(
            shape = AppTheme.shapes.button,
            onClick = onClick
        )

    Box(modifier = addButtonModifier) {
        // The icon is half the box's height and square, so a 48dp tall button shows a 24dp icon.
        Image(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = stringResource(R.string.content_description_add_to_wallet_btn_icon),
            modifier = Modifier
                .fillMaxHeight(0.5f)
                .aspectRatio(1f)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
    }
}
