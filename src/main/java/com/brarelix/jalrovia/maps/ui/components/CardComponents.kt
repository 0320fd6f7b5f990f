/*
 * Builds tappable list cards in Jetpack Compose, each a full-width clickable surface with a
 * leading content slot, a title and subtitle block, and a trailing chevron.
 * TitleSubtitleContentCard owns the layout, the font-scale switch and the click handling.
 * TitleSubtitleSvgCard and LogoCard only fill the leading slot, one by drawing an SVG string
 * through an Android view and the other with an image loaded from a URL. TitleAndSubtitle draws
 * the texts and leaves out any that are blank.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTheme
import app.theme.ThemeColors
import com.caverock.androidsvg.SVGImageView as SvgImageView
import com.caverock.androidsvg.SVG
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.Chevron
import com.brarelix.jalrovia.design.compose.components.asyncImage

/**
 * The caller's modifier goes to the icon box inside the slot, not to the card, so padding or size
 * passed here changes only the icon area.
 */
@Composable
fun TitleSubtitleSvgCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    svg: String,
    onClick: () -> Unit
) {
    TitleSubtitleContentCard(
        title = title,
        subtitle = subtitle,
        onClick = onClick
    ) {
        Box(
            modifier = modifier
                .padding(end = AppTheme.dimens.cardHorizontal)
                .size(AppTheme.dimens.iconBoxSize),
            contentAlignment = Alignment.Center
        ) {
            // The factory builds the SVG view once, and update runs again on recomposition,
            // parsing the svg string again each time. A string the library cannot parse makes
            // getFromString throw, and nothing here catches it.
            AndroidView(
                factory = { context -> SvgImageView(context) },
                modifier = Modifier.size(AppTheme.dimens.svgSize),
                update = { view ->
                    view.setSVG(SVG.getFromString(svg))
                }
            )
        }
    }
}

@Composable
fun TitleSubtitleContentCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
    content: @Composable (() -> Unit)?
) {
    // At a font scale of 1.3 the content and texts sit side by side; at 1.5 or above they are
    // stacked so the texts get the full width.
    val textUp = LocalDensity.current.fontScale >= 1.5f
    // Keyed on onClick, the same wrapper lambda is kept across recompositions until the caller
    // passes a different callback.
    val onClickAction = remember(onClick) { { onClick() }  }
    Surface(modifier = modifier.fillMaxWidth()
        .background(ThemeColors.cardBackground)
        .clickable(onClick = onClickAction)
    ) {
        // The same caller modifier is applied both here and to the Surface above.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = AppTheme.dimens.cardMinHeight)
                .padding(horizontal = AppTheme.dimens.cardHorizontal,
                    vertical = AppTheme.dimens.cardVertical)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // large font scale stacks the content above the texts
            if (textUp) {
                // weight(1f) takes all the width the chevron leaves, which keeps the chevron
                // pinned to the end.
                Column(
                    modifier = Modifier.weight(1f)
                ) {

                    // content
                    content?.invoke()
                    // title and subtitle
                    TitleAndSubtitle(title, subtitle)
                }
            } else {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // content
                    content?.invoke()
                    // title and subtitle
                    TitleAndSubtitle(title, subtitle)
                }
            }
            // Chevron is always drawn, whatever the content, title or subtitle are.
            Chevron()
        }
    }
}

@Composable
fun TitleAndSubtitle(title: String, subtitle: String?) = Row(
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    Column {
        // A blank title draws nothing. A long title is cut to three lines with an ellipsis, while
        // the subtitle has no line limit.
        if (title.isNotBlank()) {
            Text(
                text = title,
                color = ThemeColors.primaryText,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.title
            )
        }

        // A null, empty or whitespace-only subtitle is skipped.
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                color = ThemeColors.secondaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
        }
    }
}

@Composable
fun LogoCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    imageUrl: String? = null,
    hideLogo: Boolean = false,
    onClick: () -> Unit
) {
    TitleSubtitleContentCard(
        title = title,
        subtitle = subtitle,
        onClick = onClick
    ) {
        // When hideLogo is true the slot stays empty, so the texts start right at the card
        // padding.
        if (hideLogo.not()) {
            Box(
                modifier = modifier
                    .padding(end = AppTheme.dimens.cardHorizontal)
                    .size(AppTheme.dimens.iconBoxSize)
            ) {
                // With no usable imageUrl, the empty box still takes up icon-sized space, which
                // keeps the texts aligned with cards that do show a logo.
                if (!imageUrl.isNullOrBlank()) {
                    asyncImage(
                        url = imageUrl,
                        placeholder = painterResource(id = R.drawable.logo_jalrovia)
                    )
                }
            }
        }
    }
}
