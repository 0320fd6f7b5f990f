/*
 * Map overlay controls: a stack of zoom-in and zoom-out squares next to a level selector whose
 * header button opens a list of levels. MapControls centres ZoomControls and LevelButtons in a
 * padded row, and ZoomControls is built from two LevelItem squares. LevelButtons keeps the shown
 * label, the open flag and the list of shown levels. A header click flips the open flag, which
 * drives two effects: a five second auto-collapse timer and a fill that adds levels one at a time.
 * Picking a level updates the label, reports the level through onSetLevel and collapses the list.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.unscaledFontSize
import java.time.Duration
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import app.theme.AppTheme
import app.theme.ThemeColors

@Composable
fun ExpandableLevelButton(
    modifier: Modifier = Modifier,
    text: String = "",
    expandedDefault: Boolean = false,
    design: LevelSelectorItemDesign = LevelSelectorItemDesign.RECTANGLE,
    onClick: (String) -> Unit = { }
) {
    // Starts false whatever expandedDefault is, and only sets the chevron's rotation; each click
    // flips it, so the parent resets it by recreating this composable.
    var isListExpanded by remember { mutableStateOf(false) }
    // Flips the chevron before reporting this button's own text, so callers receive the label
    // shown rather than a value they must track.
    val onClickHandler = {
        isListExpanded = !isListExpanded
        onClick(text)
    }

    val shape = when(design) {
        LevelSelectorItemDesign.TOP_ROUND -> AppTheme.shapes.topRounded
        LevelSelectorItemDesign.BOTTOM_ROUND -> AppTheme.shapes.bottomRounded
        LevelSelectorItemDesign.RECTANGLE -> RectangleShape
        LevelSelectorItemDesign.ROUNDED_CORNER -> AppTheme.shapes.rounded
    }
    Surface(
        shape = shape,
        border = BorderStroke(AppTheme.dimensions.borderWidth, ThemeColors.border),
        modifier = modifier
            .clickable { onClickHandler() }
            .width(AppTheme.dimensions.levelButtonWidth)
            .height(AppTheme.dimensions.buttonSize)
    ) {
        Row(
            modifier = modifier
                .background(ThemeColors.background)
                .padding(start = AppTheme.dimensions.spacing, end = AppTheme.dimensions.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = text,
                style = AppTheme.typography.body.copy(
                    fontSize = unscaledFontSize(AppTheme.typography.caption.fontSize)
                )
            )
            // List entries pass expandedDefault = true, so only the header button draws a chevron.
            if(!expandedDefault) {
                // the chevron is flipped while the list is open
                val iconModifier = modifier
                    .padding(start = AppTheme.dimensions.spacing)
                    .graphicsLayer { rotationZ = if (isListExpanded) 180f else 0f }
                Image(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = stringResource(R.string.content_description_icon_right),
                    modifier = iconModifier,
                    colorFilter = ColorFilter.tint(ThemeColors.icon),
                )
            }
        }
    }
}

@Composable
fun LevelItem(
    modifier: Modifier = Modifier,
    text: String = "",
    design: LevelSelectorItemDesign = LevelSelectorItemDesign.RECTANGLE,
    onClick: (String) -> Unit = { }
) {
    // Every design other than the two half-rounded ones, RECTANGLE included, gets the fully
    // rounded shape.
    val shape = when(design) {
        LevelSelectorItemDesign.TOP_ROUND -> AppTheme.shapes.topRounded
        LevelSelectorItemDesign.BOTTOM_ROUND -> AppTheme.shapes.bottomRounded
        else -> AppTheme.shapes.rounded
    }
    Surface(
        shape = shape,
        border = BorderStroke(AppTheme.dimensions.borderWidth, ThemeColors.border),
        modifier = modifier
            .clickable { onClick(text) }
            .size(AppTheme.dimensions.buttonSize)
    ) {
        Box(
            modifier = modifier.background(ThemeColors.background),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                style = AppTheme.typography.body.copy(
                    fontSize = unscaledFontSize(AppTheme.typography.caption.fontSize)
                )
            )
        }
    }
}

@Composable
fun ZoomControls(
    onZoomIn: () -> Unit,
    onZoomOut: () -> Unit
) {
    Column {
        // The top-rounded "+" over the bottom-rounded "-" forms one outlined column.
        LevelItem(text = "+", design = LevelSelectorItemDesign.TOP_ROUND) { onZoomIn() }
        LevelItem(text = "-", design = LevelSelectorItemDesign.BOTTOM_ROUND) { onZoomOut() }
    }
}

@Composable
fun MapControls(
    onZoomIn: () -> Unit,
    onZoomOut: () -> Unit,
    onSetLevel: (String) -> Unit,
    levels: List<String>,
    currentLevel: String
) {
    val controlModifier = Modifier
        .padding(
            horizontal = AppTheme.dimensions.horizontalPadding,
            vertical = AppTheme.dimensions.verticalPadding
        )
        .fillMaxWidth()
    Row(
        modifier = controlModifier,
        horizontalArrangement = Arrangement.Center
    ) {
        ZoomControls(onZoomIn, onZoomOut)
        // Passes false, so the level list always starts collapsed here.
        LevelButtons(false, onSetLevel, levels, currentLevel)
    }
}

@Composable
fun LevelButtons(
    expanded: Boolean = false,
    onSetLevel: (String) -> Unit,
    levels: List<String>,
    currentLevel: String
) {
    // A local copy lets a picked level show at once; the effect further down overwrites it
    // whenever the caller passes a new currentLevel.
    var currentLabel by remember { mutableStateOf(currentLevel) }
    // remember reads expanded only on first composition; later changes to the argument are
    // ignored.
    var isExpanded by remember { mutableStateOf(expanded) }
    // Only its flips matter: each change alters the key around the header, which rebuilds it with
    // its chevron pointing down again.
    var chevronState by remember { mutableStateOf(false) }

    // Timer and fill coroutines run in this scope rather than the effects' own scopes, so they are
    // not cancelled when the effects restart; only cancelChildren further down stops them.
    val scope = rememberCoroutineScope()
    val displayLevels = remember { mutableStateListOf<String>() }

    // collapse the list again after five seconds
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // The timer also flips chevronState because the header's own rotation toggle still
            // reads as open after the timer closes the list.
            scope.launch {
                // Each expansion starts its own five second timer; collapsing cancels it.
                delay(Duration.ofSeconds(5))
                isExpanded = false
                chevronState = !chevronState
            }
        }
    }

    // hide or unhide levels when isExpanded changes
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // Levels appear 50 ms apart, so four levels finish showing about 150 ms after the list
            // opens.
            scope.launch {
                for (permitted in levels) {
                    displayLevels.add(permitted)
                    delay(Duration.ofMillis(50))
                }
            }
        } else {
            // Cancels every child of the shared scope, both an unfinished fill and a pending
            // collapse timer, before emptying the list, so a stale timer cannot close a later
            // opening.
            scope.coroutineContext.cancelChildren()
            displayLevels.clear()
        }
    }
    LaunchedEffect(currentLevel) {
        currentLabel = currentLevel
    }
    LazyColumn {
        item {
            // a new chevron state recreates the header button and resets its chevron
            key(chevronState) {
                // A header click flips isExpanded here while the button flips its own chevron; the
                // design turns top-rounded so the list hangs below it.
                ExpandableLevelButton(
                    text = currentLabel,
                    design = if (isExpanded) LevelSelectorItemDesign.TOP_ROUND else LevelSelectorItemDesign.ROUNDED_CORNER,
                ) { isExpanded = !isExpanded }
            }
            if (isExpanded) {
                // lastIndex is read as the list grows, so the bottom-rounded shape moves to the
                // newest entry on each step of the fill.
                displayLevels.forEachIndexed { index, level ->
                    if (level.isNotEmpty()) ExpandableLevelButton(
                        text = level,
                        expandedDefault = true,
                        design = if (index == displayLevels.lastIndex)
                            LevelSelectorItemDesign.BOTTOM_ROUND
                        else
                            LevelSelectorItemDesign.RECTANGLE
                    ) { label ->
                        currentLabel = label
                        // Reports the matching entry taken from levels, the same list that filled
                        // displayLevels.
                        onSetLevel(levels.first { perm -> perm == label })
                        // Closing restarts the effects above, which cancels the timer and clears
                        // displayLevels.
                        isExpanded = !isExpanded
                        // The header's chevron was left rotated by the opening click, so this flip
                        // rebuilds the header and points its chevron down.
                        chevronState = !chevronState
                    }
                }
            }
        }
    }
}
