/*
 * Draws the ic_concierge drawable tinted with the theme's destructive color, as content for a box.
 */
package com.brarelix.jalrovia.design.compose.components

import app.theme.AppTheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.brarelix.jalrovia.design.R

object DiamondIconContent {
    @Composable
    fun render(scope: BoxScope) {
        // The scope argument is never read, so the image gets no BoxScope alignment and keeps its
        // painter's own size.
        Image(
            painter = painterResource(R.drawable.ic_concierge),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppTheme.colors.destructive,
            ),
        )
    }
}
