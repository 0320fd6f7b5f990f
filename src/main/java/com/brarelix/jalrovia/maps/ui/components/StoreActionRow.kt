/*
 * Builds a full-width clickable store row with a logo slot, a title and subtitle block and a
 * trailing chevron. When the user's font scale reaches 1.5, the logo and text stack vertically
 * instead of sitting side by side. StoreLogo and StoreName are local composables called from both
 * layout branches, so either arrangement shows the same content. WithHorizontalDivider draws a
 * separator along the bottom edge of any content passed to it, such as this row.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.Chevron
import com.brarelix.jalrovia.design.compose.components.ItemSeparator
import com.brarelix.jalrovia.design.compose.components.RemoteImage
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Shared action row for store identity and navigation affordances.
 *
 * Includes:
 * - leading logo
 * - name + subtitle
 * - trailing chevron
 */
@Composable
fun StoreActionRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    url: String? = null,
    onClick: () -> Unit
) {
    // This is the user's font scale, not pixels per dp, so rows stack only when text is enlarged
    // to 1.5x or more.
    val density = LocalDensity.current.fontScale
    // At 1.5 and above, logo and name are stacked instead of placed side by side
    val forceVertical = density >= 1.5f

    @Composable
    fun StoreLogo(url: String?) {
        // The box keeps its fixed size and end padding even when there is no image, so text in
        // logo-less rows starts at the same offset as in rows with logos.
        Box(
            modifier = Modifier
                .padding(end = AppTheme.dimensions.spacingMedium)
                .size(AppTheme.dimensions.logoSize),
        ) {
            // A null or blank url leaves the box empty; the fallback painter reaches RemoteImage
            // only when a non-blank url is given.
            if (!url.isNullOrBlank()) {
                RemoteImage(
                    url = url,
                    fallback = painterResource(R.drawable.logo_jalrovia),
                )
            }
        }
    }

    @Composable
    fun StoreName(title: String, subtitle: String) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // A blank title or subtitle is skipped rather than drawn as an empty line. The
                // title stops at three lines with an ellipsis; the subtitle has no line limit.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        color = AppColors.textPrimary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTheme.typography.title,
                    )
                }
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }

    // The caller's modifier comes first, so its settings wrap the full-width background and click
    // handling. The tap target covers the whole surface, padding included.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppColors.background)
            .clickable { onClick() },
    ) {
        // Because defaultMinSize comes before padding, the minimum height includes the vertical
        // padding. The row keeps that height even when title and subtitle are both blank.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = AppTheme.dimensions.minRowHeight)
                .padding(
                    horizontal = AppTheme.dimensions.spacingMedium,
                    vertical = AppTheme.dimensions.spacingSmall,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) in both branches gives the content all the width the chevron leaves free,
            // so long titles wrap or ellipsize instead of pushing the chevron out.
            if (forceVertical) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    StoreLogo(url)
                    StoreName(title, subtitle)
                }
            } else {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StoreLogo(url)
                    StoreName(title, subtitle)
                }
            }
            // The chevron sits outside both branches, so it stays trailing and vertically centred
            // in either layout.
            Chevron()
        }
    }
}

@Composable
fun WithHorizontalDivider(content: @Composable () -> Unit) {
    // Box draws the separator over the content instead of after it, so it adds no height and rests
    // on the content's bottom edge, inset by spacingMedium on each side.
    Box {
        content()
        ItemSeparator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = AppTheme.dimensions.spacingMedium),
            color = AppColors.separator,
        )
    }
}
