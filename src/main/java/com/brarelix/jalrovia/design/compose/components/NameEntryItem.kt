package com.brarelix.jalrovia.design.compose.components

import app.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Reusable name entry component
 *
 * This component provides a single-line name entry field with a label, an optional placeholder
 * and a button that clears the entry.
 *
 * @param initialName The initial name to be displayed once the screen has been loaded
 * @param placeholder Optional placeholder for the Text field
 * @param label The label for the Text field describing what the separate data entry is for
 * @param autofocus Whether the field should automatically focus
 * @param keyboardOptions Options to apply to the Keyboard appearance and behavior
 * @param onEntry Lambda to be executed once the user has finished with each character entry in the
 * TextField
 * @param validate Lambda to validate the entry into the field.  onEntry will only be called if
 * this passes
 */
@Composable
fun NameEntryItem(
    initialName: String,
    label: String,
    placeholder: String = "",
    onEntry: (String) -> Unit,
    validate: (name: String) -> Boolean = { true },
    autofocus: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        capitalization = KeyboardCapitalization.Words,
        imeAction = ImeAction.Done
    )
) {
    // Not keyed on initialName, so a later initialName is ignored once the field has composed; the
    // user's edits stay.
    var text by remember { mutableStateOf(initialName) }
    // Whitespace-only text counts as blank, so the clear button stays hidden for it.
    val clearVisible by remember { derivedStateOf { text.isNotBlank() } }
    val focusRequester = remember { FocusRequester() }

    // Request focus once on first composition when autofocus is set
    LaunchedEffect(Unit) {
        // Only the autofocus value seen on first launch counts, because the effect is keyed on
        // Unit.
        if (autofocus) {
            focusRequester.requestFocus()
        }
    }

    val textSelectionColors = TextSelectionColors(
        handleColor = AppTheme.colors.brandColor1,
        backgroundColor = AppTheme.colors.selectionBackground
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.dimensions.itemTopPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // The handle and selection colors apply only to this TextField, not to ColoredBox below.
        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelectionColors
        ) {
            TextField(
                value = text,
                onValueChange = {
                    if (validate(it)) {
                        // A rejected value reaches neither onEntry nor text, so the field keeps
                        // showing its previous value. onEntry sees each accepted value before the
                        // local state changes.
                        onEntry(it)
                        text = it
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = { Text(label) },
                placeholder = { Text(placeholder) },
                trailingIcon = {
                    if (clearVisible) {
                        // Clearing skips validate, so onEntry receives "" even when validate("")
                        // would fail. Focus goes back to the field so typing can resume.
                        IconButton(
                            onClick = {
                                onEntry("")
                                text = ""
                                focusRequester.requestFocus()
                            },
                            content = {
                                Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                            }
                        )
                    }
                },
                keyboardOptions = keyboardOptions,
                singleLine = true,
                maxLines = 1,
                colors = AppTextFieldDefaults.colors(),
            )
        }

        ColoredBox()
    }
}
