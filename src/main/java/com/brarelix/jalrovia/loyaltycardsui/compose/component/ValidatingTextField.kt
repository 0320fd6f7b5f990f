/*
 * Shows a Material text field whose text, error flag and message come from caller-held
 * ValidatingTextFieldState and a FieldValidator. Typing and the clear icon only report the new
 * text and its validity through onTextChanged. The caller must write the new text back into
 * textFieldState, or the field keeps its old text. Each change to the state value reruns
 * validation, and the resulting message is kept in saveable state below the field.
 */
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
import androidx.compose.runtime.MutableState
import com.brarelix.jalrovia.design.compose.rippleClickable
import app.theme.AppTheme

@Composable
fun ValidatingTextFieldContent(
    modifier: Modifier = Modifier,
    textFieldState: MutableState<ValidatingTextFieldState>,
    labelText: String,
    fieldValidator: FieldValidator,
    onTextChanged: (String, Boolean) -> Unit,
    requestFocus: Boolean = false,
    enabled: Boolean = true,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    showClearIcon: Boolean = true,
) {
    // This is saved state, so a shown message survives recreation. A null value means no message
    // line is drawn.
    var errorMessage by rememberSaveable { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }

    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = AppTheme.colors.textPrimary,
        backgroundColor = AppTheme.colors.surface,
        cursorColor = AppTheme.colors.accent,
        focusedIndicatorColor = AppTheme.colors.accent,
        focusedLabelColor = AppTheme.colors.accent,
    )

    // Keyed on requestFocus, focus is requested on first composition when it is true and again
    // each time it flips from false to true, not on every recomposition.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
    // Re-validate whenever the field data changes; a message shows only when the state asks to show its error
    LaunchedEffect(textFieldState.value) {
        // Whatever validate returns, including null, becomes the displayed message, so the
        // validator decides both whether text shows and what it says.
        errorMessage =
            if (textFieldState.value.shouldShowError()) fieldValidator.validate(textFieldState.value.text)
            else null
    }

    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The field shows textFieldState.value.text, so typing changes nothing until the caller updates
            // state. isError comes from state and is separate from errorMessage.
            TextField(
                value = textFieldState.value.text,
                onValueChange = { onTextChanged(it, fieldValidator.isValid(it)) },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                enabled = enabled,
                readOnly = false,
                textStyle = AppTheme.typography.body,
                label = {
                    Text(
                        text = labelText,
                        color = AppTheme.colors.accent,
                        style = AppTheme.typography.caption,
                    )
                },
                placeholder = placeholder,
                isError = textFieldState.value.shouldShowError(),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                colors = textFieldColors,
            )
            // The clear icon sits over the field's end edge. It appears only when the text has
            // non-whitespace content, so whitespace-only text hides it.
            if (textFieldState.value.text.isNotBlank() && showClearIcon) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(AppTheme.dimensions.iconPadding)
                        .rippleClickable {
                            // Clearing goes through the same callback as typing, reporting empty
                            // text along with the validator's verdict on it.
                            onTextChanged("", fieldValidator.isValid(""))
                        },
                )
            }
        }
        // The message line is added under the field only while errorMessage is non-null, so the
        // column grows and shrinks with validation.
        errorMessage?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = AppTheme.dimensions.small),
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption,
            )
        }
    }
}
