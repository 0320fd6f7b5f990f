package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.brarelix.jalrovia.design.compose.clickableWith
import theme.DesignTheme

@Composable
fun ValidatingTextField(
    modifier: Modifier = Modifier,
    state: State<QuestionData>,
    label: String,
    validator: FieldValidator,
    onValueChange: (String, Boolean) -> Unit,
    requestFocus: Boolean = false,
    enabled: Boolean = true,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    showClearIcon: Boolean = true,
) {
    // Saved across configuration changes and process recreation; null means no message row is
    // drawn.
    var errorMessage by rememberSaveable { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }

    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = DesignTheme.colors.textPrimary,
        backgroundColor = DesignTheme.colors.surface,
        cursorColor = DesignTheme.colors.accent,
        focusedIndicatorColor = DesignTheme.colors.accent,
        focusedLabelColor = DesignTheme.colors.accent,
    )

    // Keyed on requestFocus, so this runs on first composition and whenever the flag changes.
    // Turning it false never clears focus.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
    // Re-validate whenever the field data changes; only data flagged valid gets a validator message
    LaunchedEffect(state.value) {
        errorMessage =
            if (state.value.isValid()) validator.validate(state.value.text)
            else null
    }

    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The field shows state.value.text, so typing changes nothing until the caller updates
            // state. isError comes from state and is separate from errorMessage.
            TextField(
                value = state.value.text,
                onValueChange = { onValueChange(it, validator.isValid(it)) },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                enabled = enabled,
                readOnly = false,
                textStyle = DesignTheme.inputTypography.body,
                label = {
                    Text(
                        text = label,
                        color = DesignTheme.colors.accent,
                        style = DesignTheme.typography.caption,
                    )
                },
                placeholder = placeholder,
                isError = state.value.isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                colors = textFieldColors,
            )
            // Whitespace-only text counts as blank, so the clear icon stays hidden for it.
            if (state.value.text.isNotBlank() && showClearIcon) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(DesignTheme.dimensions.iconPadding)
                        .clickableWith(r.j_2.f()) {
                            // Clearing uses the same callback as typing, so the caller applies its
                            // usual handling to the empty value.
                            onValueChange("", validator.isValid(""))
                        },
                )
            }
        }
        // The message row only exists while there is a message, so the column's height changes as
        // it appears and disappears.
        errorMessage?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = DesignTheme.dimensions.errorTextPadding),
                color = DesignTheme.colors.error,
                style = DesignTheme.typography.caption,
            )
        }
    }
}
