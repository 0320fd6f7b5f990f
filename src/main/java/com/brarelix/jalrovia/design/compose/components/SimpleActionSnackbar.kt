/*
 * Renders a fixed-height message bar with an optional tappable label, always in the dark palette.
 * The composable wraps a Box that sets size, margin and rounded background around a Row. The Row
 * holds the message and, only when action text is given, a clickable label whose tap calls the
 * action.
 */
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

import com.brarelix.jalrovia.design.compose.theme.JalroviaPlusTheme
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.design.compose.theme.darkColors

/**
 * Both action inputs are nullable on their own. A label with a null action still shows and takes
 * taps but does nothing, and an action without label text can never be reached.
 */
@Composable
public fun SimpleActionSnackbar(
    message: String,
    actionText: String?,
    action: (() -> Unit)?,
) {
    // Dark colors are used whatever the surrounding theme is, so every JalroviaTheme.colors
    // lookup below comes from the dark palette.
    JalroviaPlusTheme(
        colors = darkColors(),
    ) {
        // Padding is applied after the fixed height and before the background. The margin
        // therefore sits outside the rounded colour and is taken from that height, so the painted
        // bar is the snackbar height minus two margins.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalroviaTheme.layout.snackbarHeight)
                .padding(
                    JalroviaTheme.layout.margin,
                )
                .background(
                    color = JalroviaTheme.colors.badge,
                    shape = RoundedCornerShape(JalroviaTheme.layout.cornerRadius),
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = JalroviaTheme.layout.spacingXS),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The weight gives the message whatever width the action label leaves. A long
                // message is squeezed or wrapped rather than the label.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = message,
                    color = JalroviaTheme.colors.rewardsCounter,
                    style = JalroviaTheme.typography.bodyBold,
                )
                actionText?.let {
                    // The click handler invokes the action at tap time, so a null action makes the
                    // tap a no-op.
                    Text(
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    action?.invoke()
                                },
                            ),
                        text = actionText,
                        color = JalroviaTheme.colors.rewardsCounterLabel,
                        style = JalroviaTheme.typography.bodyBold,
                    )
                }
            }
        }
    }
}
