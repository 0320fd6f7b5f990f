/*
 * Renders bordered, tappable cards for a route's start and end points and keeps their heights
 * equal. SearchResultCard shows a title, an optional subtitle and an optional detail line, and
 * reports back when its measured height goes above the minimum it was given. LocationInputFields
 * keeps one remembered height, gives it to every card as the minimum, and passes the state setter
 * as each card's callback. The tallest card measured therefore raises the minimum for all cards on
 * the next recomposition.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.theme.AppColors
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.components.scaledTextStyle
import com.brarelix.jalrovia.stores.R

@Composable
fun SearchResultCard(
    modifier: Modifier = Modifier,
    height: Dp = AppTheme.dimens.cardHeight,
    onHeightChanged: (Dp) -> Unit = {},
    title: String = "",
    subtitle: String? = null,
    detail: String? = null,
    onClick: () -> Unit = {}
) {
    // Used to turn the pixel size from onSizeChanged into Dp so it can be compared with height.
    val density = LocalDensity.current
    Surface(
        modifier = modifier
            .defaultMinSize(minHeight = height)
            // Reports a taller measured height so sibling cards can grow to match it
            .onSizeChanged { newSize ->
                val newHeight = with(density) { newSize.height.toDp() }
                // Only heights above the current minimum are reported, so the shared height only
                // grows and a card at the minimum writes nothing. Example: with a 64dp minimum, a
                // card that measures 80dp reports 80dp, and once it is recomposed at 80dp it stays
                // silent.
                if (newHeight > height) {
                    onHeightChanged(newHeight)
                }
            }
            .clickable { onClick() }
            .clip(AppTheme.shapes.card)
            .fillMaxWidth(),
        shape = AppTheme.shapes.card,
        border = BorderStroke(AppTheme.dimens.borderWidth, AppColors.border)
    ) {
        Box(
            modifier = modifier.padding(start = AppTheme.dimens.spacing),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColors.surface),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    style = AppTheme.typography.title.scaledTextStyle(),
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = AppColors.textSecondary,
                        style = AppTheme.typography.body.scaledTextStyle(),
                    )
                }
            }
            // The detail line lies in the Box outside the column and is aligned centre-start.
            // LocationInputFields uses it for the hint when no origin is given.
            if (detail != null) {
                Text(
                    text = detail,
                    color = AppColors.textSecondary,
                    style = AppTheme.typography.title.scaledTextStyle(),
                )
            }
        }
    }
}

@Composable
fun LocationInputFields (
    modifier: Modifier = Modifier,
    destination: Pair<String, String>? = null,
    origin: Pair<String, String>? = null,
    onClick: () -> Unit = {}
) {
    val cardHeight: Dp = AppTheme.dimens.cardHeight
    // Minimum height shared by all cards, raised to the tallest one measured
    val (height, setHeight) = remember { mutableStateOf(cardHeight) }
    Column {
        // The origin card always appears. With an origin it shows first as the title and second as
        // the subtitle; without one it shows only the from-hint string.
        if (origin != null) {
            SearchResultCard(
                height = height,
                onHeightChanged = setHeight,
                title = origin.first,
                subtitle = origin.second,
                onClick = { onClick() }
            )
        } else {
            SearchResultCard(
                height = height,
                onHeightChanged = setHeight,
                detail = stringResource(R.string.from_hint),
                onClick = { onClick() }
            )
        }
        // The spacer and destination card appear only when there is a destination. That card gets
        // no click handler, so it uses the empty default.
        if (destination != null) {
            Spacer(modifier = modifier.height(AppTheme.dimens.spacing))
            SearchResultCard(
                height = height,
                onHeightChanged = setHeight,
                title = destination.first,
                subtitle = destination.second
            )
        }
    }
}
