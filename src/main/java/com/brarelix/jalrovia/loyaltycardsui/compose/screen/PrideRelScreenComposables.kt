/*
 * Builds a loyalty programs dashboard from fixed composable lambdas, for use without live data.
 * scaffoldLambda places formLambda as the top bar and dashboardLambda as the content. The
 * dashboard gets no-op callbacks and a Success state holding one preview membership. The other
 * lambdas cover a skeleton grid, loading grid items, an empty slot and a "New" title row with an
 * accent bar.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.components.TopBar
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.state.LoyaltyProgramsState
import app.theme.AppTheme
import theme.accentColor

/**
 * Composable lambdas shared by the loyalty programs dashboard screen and its previews.
 */
internal object PrideRelScreenComposables {

    val contentLambda: @Composable () -> Unit = {
        LoyaltyProgramsSkeletonGrid()
    }

    /**
     * The Int index is ignored, so every grid item draws the same loading background.
     */
    val gridItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
        LoyaltyProgramsLoadingBackground()
    }

    /**
     * Emits no UI at all.
     */
    val emptyPlaceholderLambda: @Composable () -> Unit = {
    }

    // "New" title with a coloured bar in front of it
    val titleBarLambda: @Composable () -> Unit = {
        Row(
            modifier =
                Modifier
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = AppTheme.spacing.contentPadding),
        ) {
            // The Canvas draw block is empty, so the bar is only its background. The Row's
            // IntrinsicSize.Min height makes fillMaxHeight match the text height. aspectRatio runs
            // before padding, so a 24dp row gives a 12dp-wide bar, and the vertical padding then
            // shortens the coloured area only in height.
            Canvas(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .aspectRatio(0.5f)
                        .padding(vertical = AppTheme.spacing.contentPadding)
                        .background(accentColor),
            ) {
            }
            Text(
                text = stringResource(R.string.title_new),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.textPadding),
                style = AppTheme.typography.t1,
            )
        }
    }

    val formLambda: @Composable () -> Unit = {
        val topBarState =
            remember {
                // remember keeps the same state object across recompositions, and the bar starts
                // with an empty title.
                mutableStateOf(TopBarState(""))
            }

        TopBar(topBarState)
    }

    /**
     * The Scaffold's PaddingValues are ignored, and every callback does nothing. The state lambda
     * builds a fresh Success state each time it is called.
     */
    val dashboardLambda: @Composable (PaddingValues) -> Unit = {
        LoyaltyProgramsDashboardContent(
            onBackClick = { },
            onDismissClick = { },
            onMembershipClick = { },
            onRefreshClick = { },
            state = { previewState() },
        )
    }

    val scaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = formLambda,
            backgroundColor = AppTheme.colors.background,
            content = dashboardLambda,
        )
    }

    /**
     * The state is a one-item list, so the dashboard renders exactly one membership card.
     */
    private fun previewState(): LoyaltyProgramsState =
        LoyaltyProgramsState.Success(
            listOf(
                LoyaltyProgramMembership.previewInit(),
            ),
        )
}
