/*
 * Holds two composable lambdas as shared values. topBarContent renders ProgramsList with no
 * arguments. itemContent lays out one lazy list row of fixed item height: a box whose width
 * follows its height at a 1.59 ratio, then a box that takes the remaining width.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

object ScreenComposables {

    /**
     * Built once with the object, so every use renders the same ProgramsList call.
     */
    val topBarContent = @Composable {
        ProgramsList()
    }

    /**
     * Runs in LazyItemScope for each item; the padding comes after size, so it insets the content
     * inside the item height.
     */
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .size(AppTheme.dimensions.itemHeight)
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding,
                    vertical = AppTheme.dimensions.verticalPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fills the row height less the vertical spacing, then its width is set from that
            // height, e.g. a height of 50 gives a width of 79.5.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = AppTheme.dimensions.spacing)
                    .aspectRatio(1.59f)
            )
            // weight(1f) makes this box take the row width left after the first box.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .size(AppTheme.dimensions.horizontalPadding)
                    .padding(horizontal = AppTheme.dimensions.spacing)
            )
        }
    }
}
