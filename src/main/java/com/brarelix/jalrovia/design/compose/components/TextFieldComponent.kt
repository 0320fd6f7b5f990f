/*
 * Provides a numeric text field: a fixed-width, padded column holding a centered box with the
 * Material TextField inside. The caller owns the text. value is shown as given, and each edit only
 * goes to onValueChange, so new input appears only once the caller passes it back as value.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun TextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
) {
    // inputWidth and horizontal padding are chained after the caller's modifier, so they are added
    // on top of whatever the caller passes.
    Column(
        modifier = modifier
            .width(AppTheme.spacing.inputWidth)
            .padding(horizontal = AppTheme.spacing.small),
    ) {
        Box(
            modifier = Modifier.background(AppTheme.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            // Written with its package because this function is itself named TextField and the
            // Material one is not imported.
            androidx.compose.material.TextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = AppTheme.typography.body.copy(textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.textPrimary,
                    backgroundColor = AppTheme.colors.background,
                    cursorColor = AppColors.highlight,
                    focusedIndicatorColor = AppTheme.colors.accent,
                    unfocusedIndicatorColor = AppColors.neutral,
                ),
            )
        }
    }
}
