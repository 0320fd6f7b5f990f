/*
 * Holds Compose content as lambdas stored once in fields of nested objects and handed out through
 * read-only getters, one nested object per screen. The first object supplies a whole card-programs
 * screen and a list-item placeholder row. The second supplies grid items, an empty slot, a
 * favorites title row, and a dashboard built from a Scaffold. The Scaffold lambda pulls its top
 * bar and content from sibling getters. It reads them only when it runs, after the object has set
 * all its fields.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.components.TopBar
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.theme.DefaultAccentColor
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.state.DataState

internal object ComposableSingletons {

    /**
     * Each getter returns the same stored instance on every read, so callers always receive one
     * stable lambda per slot.
     */
    internal object LoyaltyCardProgramsScreenKt {

        /**
         * Calls the screen with no arguments, so the screen's own defaults decide what appears.
         */
        private val scaffoldLambda: @Composable () -> Unit = {
            LoyaltyCardProgramsScreen()
        }

        /**
         * The Int item index is ignored, so every item renders the same row of two empty boxes.
         */
        private val itemLambda: @Composable LazyItemScope.(Int) -> Unit = {
            Row(
                modifier = Modifier
                    .h()
                    .i(JalroviaTheme.dimensions.itemHeight)
                    .padding(
                        horizontal = JalroviaTheme.dimensions.outerSpacing,
                        vertical = JalroviaTheme.dimensions.textSpacing
                    ),
                horizontalArrangement = Arrangement.f(),
                verticalAlignment = Alignment.f()
            ) {
                // The aspect ratio makes the width 1.59 times the height: a height of 40dp inside
                // the padding gives a width of 63.6dp.
                Box(
                    modifier = Modifier
                        .d()
                        .padding(vertical = JalroviaTheme.dimensions.innerSpacing)
                        .aspectRatio(1.59f)
                )
                // The weight gives this box all the row width left after the fixed-ratio box and
                // the row's horizontal padding.
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .i(JalroviaTheme.dimensions.outerSpacing)
                        .padding(horizontal = JalroviaTheme.dimensions.innerSpacing)
                )
            }
        }

        val lambda_1: @Composable () -> Unit
            get() = scaffoldLambda

        val lambda_2: @Composable LazyItemScope.(Int) -> Unit
            get() = itemLambda
    }

    internal object LoyaltyProgramsDashboardScreenKt {

        private val horizontalGridLambda: @Composable () -> Unit = {
            HorizontalGrid()
        }

        /**
         * The grid index is ignored, and every cell renders VerticalGrid with no arguments.
         */
        private val verticalGridLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
            VerticalGrid()
        }

        // Intentionally renders nothing
        private val emptyFavoritesLambda: @Composable () -> Unit = {}

        /**
         * Lays out a narrow accent bar followed by the localized title text.
         */
        private val titleFavoritesLambda: @Composable () -> Unit = {
            Row(
                modifier = Modifier
                    .a(IntrinsicSize.Min)
                    .padding(horizontal = JalroviaTheme.dimensions.edgeSpacing),
                horizontalArrangement = Arrangement.e(),
                verticalAlignment = Alignment.i()
            ) {
                // onDraw is empty, so the only visible mark is the accent background. Padding
                // comes before background, so the colour is inset vertically. With an aspect ratio
                // of 0.5, the bar's width is half its height.
                Canvas(
                    modifier = Modifier
                        .d()
                        .aspectRatio(0.5f)
                        .padding(vertical = JalroviaTheme.dimensions.edgeSpacing)
                        .background(DefaultAccentColor),
                    onDraw = {}
                )
                Text(
                    text = stringResource(R.string.title_new),
                    modifier = Modifier.padding(horizontal = JalroviaTheme.dimensions.textSpacing),
                    style = JalroviaTheme.typography.label
                )
            }
        }

        /**
         * remember keeps one state holder across recompositions, and the bar starts with an empty
         * title.
         */
        private val scaffoldTopBarLambda: @Composable () -> Unit = {
            val topBarState = remember { mutableStateOf(TopBarState("")) }
            TopBar(topBarState)
        }

        /**
         * Passes four no-op callbacks and a data supplier that always reports Loaded with a single
         * preview membership.
         */
        private val scaffoldContentLambda: @Composable (PaddingValues) -> Unit = {
            LoyaltyProgramsDashboardScreen(
                {},
                {},
                {},
                {},
                { DataState.Loaded(listOf(LoyaltyProgramMembership.previewInit())) }
            )
        }

        /**
         * Combines the top-bar lambda (lambda_5) and the content lambda (lambda_6) into one
         * Scaffold over the theme background.
         */
        private val dashboardScaffoldLambda: @Composable () -> Unit = {
            Scaffold(
                modifier = Modifier.f(),
                topBar = lambda_5,
                backgroundColor = JalroviaTheme.colors.background,
                content = lambda_6
            )
        }

        val lambda_1: @Composable () -> Unit
            get() = horizontalGridLambda

        val lambda_2: @Composable LazyGridItemScope.(Int) -> Unit
            get() = verticalGridLambda

        val lambda_3: @Composable () -> Unit
            get() = emptyFavoritesLambda

        val lambda_4: @Composable () -> Unit
            get() = titleFavoritesLambda

        val lambda_5: @Composable () -> Unit
            get() = scaffoldTopBarLambda

        val lambda_6: @Composable (PaddingValues) -> Unit
            get() = scaffoldContentLambda

        val lambda_7: @Composable () -> Unit
            get() = dashboardScaffoldLambda
    }
}
