/*
 * Renders one box of a one-time-code entry as a stateless text field: the caller owns the text,
 * passes it in as value and gets every edit back through onValueChange. Size, padding, text style
 * and most colours come from AppTheme, while the unfocused indicator and cursor colours are read
 * straight from AppColors.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
fun OtpTextBox(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Inside this block, baseGrid, colors and typography resolve as members of AppTheme.
    with(AppTheme) {
        // Size is applied before padding, so the horizontal padding sits inside the fixed box size
        // and shrinks the field rather than widening the box.
        Column(
            modifier = modifier
                .size(baseGrid.otpBoxSize)
                .padding(horizontal = baseGrid.otpBoxHorizontalPadding)
        ) {
            // The Box background uses the same inputBackground colour as the field, so any area
            // the field leaves uncovered still matches it.
            Box(
                modifier = Modifier
                    .background(color = colors.inputBackground),
                contentAlignment = Alignment.Center
            ) {
                // The value is passed through as given and no length limit is applied here, so
                // keeping each box to a single character is up to the caller. KeyboardType.Number
                // only chooses which keyboard appears, and no keyboardActions are set, so Done
                // gets the field's default handling.
                androidx.compose.material.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    textStyle = typography.otpInput.copy(
                        textAlign = TextAlign.Center
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colors.inputText,
                        backgroundColor = colors.inputBackground,
                        focusedIndicatorColor = colors.focusedIndicator,
                        unfocusedIndicatorColor = AppColors.unfocusedIndicator,
                        cursorColor = AppColors.cursor,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                )
            }
        }
    }
}
