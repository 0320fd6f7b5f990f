/*
 * Draws a top bar from a Compose State holding TopBarState, and draws nothing while that value is
 * null. Otherwise a full-width box of theme height shows an optional title plus action items
 * pinned to the start and end edges. Callers keep the state from rememberTopBarState and write new
 * TopBarState values into it, so the bar recomposes when it changes.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.rippleClickable
import app.theme.AppTheme

@Composable
fun TopBar(topBarState: State<TopBarState?>, isCollapsed: Boolean = false) {
    // Reading value during composition subscribes TopBar to it. A null value removes the whole
    // bar, leaving no empty space of bar height.
    topBarState.value?.let { model ->
        Box(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                .height(AppTheme.dimensions.topBarHeight)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The title is drawn only in collapsed mode, and a null title becomes an empty string.
            if (isCollapsed) {
                // Shift the title past the leading action item when one is shown
                val offset = (model.leadingActionItem?.let { AppTheme.dimensions.actionItemSize }
                    ?: AppTheme.dimensions.defaultOffset)
                // Uses the action text style, but with the title font size passed through
                // scaledFontSize.
                Text(
                    text = model.title ?: "",
                    modifier = Modifier.align(Alignment.CenterStart).offset(x = offset),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.action.copy(
                        fontSize = scaledFontSize(AppTheme.typography.title.fontSize)
                    )
                )
            }
            // Both items are composed even when null, which leaves an empty clickable box at that
            // edge.
            TopBarActionItem(
                modifier = Modifier.align(Alignment.CenterStart),
                item = model.leadingActionItem,
                onClick = model.onLeadingActionClicked
            )
            TopBarActionItem(
                modifier = Modifier.align(Alignment.CenterEnd),
                item = model.trailingActionItem,
                onClick = model.onTrailingActionClicked
            )
        }
    }
}

@Composable
private fun TopBarActionItem(
    modifier: Modifier,
    item: IconSource2?,
    onClick: (() -> Unit)? = null
) {
    // Vector icons get a circular ripple, while text items and null items get a rounded rectangle.
    val shape = if (item is IconSource2.VectorSource) {
        CircleShape
    } else {
        RoundedCornerShape(AppTheme.dimensions.actionItemCornerRadius)
    }
    // A null handler becomes a remembered no-op, so the box stays clickable and keeps the same
    // lambda across recompositions.
    val clickAction = onClick ?: remember { {} }
    Box(
        modifier = modifier.rippleClickable(
            shape = shape,
            onClick = clickAction
        ),
        contentAlignment = Alignment.Center,
    ) {
        // A null item, or any other variant, draws nothing.
        when (item) {
            is IconSource2.VectorSource -> Icon(
                imageVector = item.vectorResource,
                contentDescription = stringResource(R.string.content_description_top_bar_action_item),
                tint = AppTheme.colors.primary
            )
            is IconSource2.TextSource -> Text(
                text = item.text,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.action.copy(
                    fontSize = scaledFontSize(AppTheme.typography.action.fontSize)
                )
            )
            else -> {}
        }
    }
}

/**
 * remember has no keys, so a later topBarState argument is ignored and updates must go through the
 * returned state.
 */
@Composable
fun rememberTopBarState(topBarState: TopBarState? = null): MutableState<TopBarState?> = remember {
    mutableStateOf(topBarState)
}
