/*
 * Builds a full-screen update prompt: an illustration row at the top, a weighted block with a
 * title and subtitle, and two full-width buttons at the bottom that call the two callbacks passed
 * in. A lifecycle observer tied to the hosting owner recolours the status bar on each resume and
 * pause, and is removed when the composable leaves composition. The illustration places a tinted
 * icon on a rounded square beside a square box clipped to a triangle.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun AppUpdateScreen(onCtaClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // The remembered controller is the same across recompositions, so the observer below always
    // drives the same instance.
    val systemUiController = rememberSystemUiController()

    val lifecycleOwner = LocalLifecycleOwner.current

    // The status bar takes the screen's background only while the screen is resumed.
    DisposableEffect(lifecycleOwner) {
        // The observer captures the controller and colours from this composition, and it is
        // recreated only when the effect restarts.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME ->
                    systemUiController.setStatusBarColor(
                        color = JalroviaColors.background,
                        darkIcons = true
                    )
                // On pause the bar takes the foreground colour with light icons, the reverse of
                // the resumed styling.
                Lifecycle.Event.ON_PAUSE ->
                    systemUiController.setStatusBarColor(
                        color = JalroviaColors.onBackground,
                        darkIcons = false
                    )
                else -> Unit
            }
        }
        // A lifecycle that is already resumed replays events up to its current state to a new
        // observer, so ON_RESUME fires right away and the bar is styled on first display.
        lifecycleOwner.lifecycle.addObserver(observer)

        // The effect is keyed on the owner, so a new owner disposes the old effect first, and the
        // observer is never left on a lifecycle this screen no longer uses.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Column(
        modifier = Modifier
            .background(JalroviaColors.background)
    ) {
        DoubleDiamondIllustration()
        // Weight 1f gives this column all the height the illustration and the button column leave
        // over, which pushes the buttons to the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(JalroviaTheme.dimens.screenPadding)
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.app_update_title),
                color = JalroviaColors.onBackground,
                style = JalroviaTheme.typography.h6,
            )
            Text(
                text = stringResource(id = R.string.app_update_subtitle),
                color = JalroviaColors.onBackground,
                modifier = Modifier
                    .padding(top = JalroviaTheme.dimens.contentSpacing),
                style = JalroviaTheme.typography.body1,
            )
        }
        Column(
            modifier = Modifier
                .padding(JalroviaTheme.dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            JalroviaButton(
                onCtaClick,
                null,
                R.string.app_update_primary_action,
                modifier = Modifier
                    .fillMaxWidth()
            )
            // This call differs from the first only by its extra positional `true` argument and
            // its top spacing.
            JalroviaButton(
                onSecondaryClick,
                null,
                R.string.app_update_secondary_action,
                true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = JalroviaTheme.dimens.contentSpacing,
                        bottom = 0.dp,
                        start = 0.dp,
                        end = 0.dp
                    )
            )
        }
    }
}

/**
 * The row's height is illustrationHeight, and its start inset shifts both shapes in from the left
 * edge.
 */
@Composable
private fun DoubleDiamondIllustration() {
    Row(
        modifier = Modifier
            .height(JalroviaTheme.dimens.illustrationHeight)
            .padding(start = JalroviaTheme.dimens.illustrationInset),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The centred Box stacks the tinted icon over the rounded coloured square, so the icon's
        // size sets how much of the square shows around it.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(JalroviaTheme.dimens.iconBackgroundSize)
                    .clip(RoundedCornerShape(JalroviaTheme.dimens.iconBackgroundCornerRadius))
                    .background(
                        JalroviaColors.primary,
                    )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_concierge),
                contentDescription = "",
                modifier = Modifier
                    .size(JalroviaTheme.dimens.iconSize),
                colorFilter = ColorFilter.tint(JalroviaTheme.colors.iconTint),
            )
        }
        // The box is square, with both sides equal to the row height, so the triangle is scaled to
        // that height.
        Box(
            modifier = Modifier
                .size(JalroviaTheme.dimens.illustrationHeight)
                .clip(GenericShape { size, _ ->
                    // Triangle from the middle of the left edge to the right edge
                    val middleX = 0f
                    val maxHeight = size.height
                    val middleY = maxHeight / 2

                    moveTo(middleX, middleY)
                    // For a 100 by 100 box, the path starts at (0, 50), runs to (99, 99), then
                    // rises 100 to (99, -1). The clip closes the path back to (0, 50).
                    lineTo(size.width - 1, maxHeight - 1)
                    relativeLineTo(0f, -maxHeight)
                })
                .background(color = JalroviaColors.surface)
        )
    }
}
