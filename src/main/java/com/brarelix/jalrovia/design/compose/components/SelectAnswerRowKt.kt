/*
 * Renders one selectable answer as a full-width column on the primary background, holding a
 * square-indicator action row and, by default, a separator inset by the standard spacing.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun SelectAnswerRow(
        modifier: Modifier = Modifier,
        title: String,
        subTitle: String,
        isSelected: Boolean,
        onClick: () -> Unit = {},
        isDivider: Boolean = true,
) {
    // The caller's modifier is applied to the inner action row, not to this column, which always
    // fills the width.
    Column(
            modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(JalroviaColors.backgroundPrimary)
    ) {
        // Selection and clicks pass straight through and nothing here stores state, so the caller
        // must update isSelected itself.
        StandardActionRow(
                modifier = modifier,
                title = title,
                subTitle = subTitle,
                isSelected = isSelected,
                indicator = StandardActionRowIndicator.SQUARE,
                onClick = onClick
        )
        // This defaults to true; passing false leaves the row with no separator beneath it.
        if (isDivider) {
            ItemSeparator(
                    modifier = Modifier.padding(
                            horizontal = JalroviaTheme.space.standard
                    ),
                    color = JalroviaColors.borderTertiary
            )
        }
    }
}
