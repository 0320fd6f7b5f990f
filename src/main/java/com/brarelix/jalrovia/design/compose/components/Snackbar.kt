package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Theme
import com.brarelix.jalrovia.design.compose.theme.darkColors

/**
 * Shows a full-width snackbar with rounded corners in the dark palette, holding a message and an
 * optional action label. A padded, rounded Box wraps a Row that places the message and the action
 * side by side.
 */
@Composable
fun Snackbar(message: String, actionLabel: String?, onActionClick: (() -> Unit)?) {
    // The dark palette overrides the surrounding theme, so AppTheme.colors below resolve to its
    // colours.
    Theme(
        colors = darkColors()
    ) {
        val dimensions = AppTheme.localDimensions
        // Padding comes before background, so the rounded fill is inset by snackbarPadding on
        // every side within the fixed snackbarHeight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions.snackbarHeight)
                .padding(all = dimensions.snackbarPadding)
                .background(color = AppTheme.colors.snackbar, shape = RoundedCornerShape(dimensions.cornerRadius))) {

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensions.snackbarContentPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1F) gives the message all the width the action does not use, which pushes
                // the action to the end while the label keeps its natural width.
                Text(
                    text = message,
                    color = AppTheme.colors.text,
                    modifier = Modifier.weight(1F),
                    style = AppTheme.typography.body
                )
                // Without a label, no action is drawn. With a label but a null onActionClick, the
                // label is still shown and clickable, but a click does nothing.
                if (actionLabel != null) {
                    Text(
                        text = actionLabel,
                        color = AppTheme.colors.action,
                        modifier = Modifier.clickable(onClick = { onActionClick?.invoke() }),
                        style = AppTheme.typography.body
                    )
                }
            }
        }

    }
}
