/*
 * Draws a full-screen update prompt: a header with a tinted icon and a triangular pointer, a title
 * and subtitle, and two full-width action buttons at the bottom. Both click handlers come from the
 * caller, so the screen keeps no state and only forwards taps. The middle column takes all
 * leftover height, which pushes the buttons to the bottom edge. Colours, text styles and sizes all
 * come from the theme objects.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.R
import app.theme.AppTheme
import app.theme.ThemeColors

@Composable
fun AppUpdateScreen(
    onCtaClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    SystemBarEffect()

    Column(
        modifier = Modifier.background(ThemeColors.background())
    ) {
        ConciergeIcon()

        // weight(1f) sizes this column after the header and the button column are measured, so it
        // gets only the leftover height; fillMaxSize on its own would claim that height first and
        // squeeze out the buttons.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.dimens.spacing)
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.app_update_title),
                style = AppTheme.typography.title,
                color = ThemeColors.text()
            )
            Text(
                modifier = Modifier.padding(top = AppTheme.dimens.itemSpacing),
                text = stringResource(R.string.app_update_subtitle),
                style = AppTheme.typography.body,
                color = ThemeColors.text()
            )
        }

        Column(
            modifier = Modifier.padding(AppTheme.dimens.spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons pass icon = null and a string resource id rather than a string; the
            // second one sits itemSpacing below the first.
            IconTextButton(
                onClick = onCtaClick,
                icon = null,
                text = R.string.app_update_primary_action,
                modifier = Modifier.fillMaxWidth()
            )
            IconTextButton(
                onClick = onSecondaryClick,
                icon = null,
                text = R.string.app_update_secondary_action,
                enable = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.itemSpacing)
            )
        }
    }
}

@Composable
private fun ConciergeIcon() {
    Row(
        modifier = Modifier
            .height(AppTheme.dimens.iconHeaderHeight)
            .padding(start = AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box draws its children in order, so the cut-corner square goes first and the tinted
        // drawable sits centred on top of it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // concierge icon background
            Box(
                modifier = Modifier
                    .size(AppTheme.dimens.iconBackground)
                    .clip(CutCornerShape(AppTheme.dimens.radius))
                    .background(ThemeColors.conciergeBackground())
            )
            Image(
                painter = painterResource(R.drawable.ic_concierge),
                contentDescription = "",
                modifier = Modifier.size(AppTheme.dimens.icon),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon)
            )
        }

        // Triangular pointer beside the icon
        Box(
            modifier = Modifier
                .size(AppTheme.dimens.iconHeaderHeight)
                .clip(GenericShape { size, _ ->
                    moveTo(0f, size.height / 2)
                    // For a 40x40 box the path runs from (0,20) to (39,39), then up by the full
                    // height to (39,-1). Filling closes it back to the start, giving a triangle
                    // whose tip points left toward the icon.
                    lineTo(size.width - 1f, size.height - 1f)
                    relativeLineTo(0f, -size.height)
                })
                .background(ThemeColors.conciergePointer())
        )
    }
}
