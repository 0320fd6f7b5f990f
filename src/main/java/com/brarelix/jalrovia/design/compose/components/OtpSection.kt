/*
 * Shows a row of one-character digit fields with a clear icon at its end, and keeps the whole code
 * as a list of strings held in Compose state. Typing runs through the list helpers at the bottom
 * of the file: each accepted value is merged into the list, which is then re-split. Focus then
 * moves to the first empty field, or leaves the row and reports the code through onFilled once
 * every field holds a digit. Delete removes the last digit, and the icon sets a flag that a
 * launched effect turns into a full clear followed by onClear.
 */
package com.brarelix.jalrovia.design.compose.components

import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import com.brarelix.jalrovia.design.R
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun OtpSection(
    length: Int,
    initialCode: String = "",
    onFilled: (String) -> Unit,
    onClear: () -> Unit,
    showActiveIcon: Boolean
) {
    // Fields and focus requesters are remembered on the first composition only, so later changes
    // of length or initialCode are not picked up.
    var fields by remember { mutableStateOf(splitCode(length, initialCode)) }
    // Recomputed whenever fields changes; it drives the icon's alpha and whether a click clears.
    val code by remember { derivedStateOf { fields.toCode() } }
    // Set by the icon and reset by the effect below; the reset lets the next click change the key
    // again.
    var needClear by remember { mutableStateOf(false) }
    val focusRequesters = remember { fields.map { FocusRequester() } }
    val focusManager = LocalFocusManager.current

    LaunchedEffect(Unit) {
        // Focuses the first empty field, so initialCode must be shorter than length or this index
        // is out of range.
        focusRequesters[initialCode.length].requestFocus()
    }

    LaunchedEffect(needClear) {
        if (needClear) {
            fields = fields.cleared()
            onClear()
            focusRequesters[0].requestFocus()
            needClear = false
        }
    }

    Box(modifier = Modifier.height(AppTheme.dimens.sectionHeight).background(AppTheme.colors.surface), ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            fields.forEachIndexed { index, field ->
                TextField(
                    modifier = Modifier
                        .focusRequester(focusRequesters[index])
                        .onKeyEvent {
                            // Every DEL press removes the last filled digit, whichever field has
                            // focus. Returning true consumes the event, and false lets it pass on.
                            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DEL &&
                                it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                            ) {
                                if (fields.filledLength() > 0) {
                                    fields = fields.removeLastDigit()

                                    // After removal, filledLength points at the field just
                                    // emptied; for example, ["1","2",""] becomes ["1","",""] and
                                    // field 1 gets focus.
                                    focusRequesters[fields.filledLength()].requestFocus()
                                    true
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        },
                    value = field,
                    onValueChange = { digit ->
                        if (TextUtils.isDigitsOnly(digit)) {
                            // The whole new value is appended to the code and spread over the
                            // fields again. A pasted "123" in a four-field row therefore fills
                            // three fields, and anything past length is dropped.
                            fields = fields.withDigit(digit)

                            if (fields.filledLength() < length) {
                                focusRequesters[fields.filledLength()].requestFocus()
                            } else {
                                // Focus is cleared before onFilled, so no field keeps the keyboard
                                // once the code is complete.
                                focusManager.clearFocus()
                                onFilled(fields.toCode())
                            }
                        }
                    }
                )
            }
        }

        // This row is drawn over the fields, and its empty clickable takes taps across the
        // section, so focus changes only through the code above.
        Row(
            modifier = Modifier.fillMaxSize()
                .clickable { },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At 0.1 alpha the icon stays visible, but the click below ignores it while the code
            // is empty.
            val enabledAlpha =  if(code.length > 0 ) 1f else 0.1f
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = AppTheme.dimens.spacing)
                    .alpha(enabledAlpha)
                    .clickable {
                        if (code.length > 0) {
                            needClear = true
                        }
                    }
                    .background(
                        color = if (showActiveIcon) AppTheme.colors.accent else AppColors.inactive,
                        shape = RoundedCornerShape(AppTheme.dimens.spacing)
                    ),
                tint = AppTheme.colors.surface
            )
        }


    }


}

/** Puts the digits into the first empty fields, one each, and empties every field after them. */
fun List<String>.withDigit(digit: String): List<String> =
    splitCode(size, (toCode() + digit).take(size))

fun List<String>.cleared(): List<String> = map { "" }

/** Empties the last filled field. */
fun List<String>.removeLastDigit(): List<String> =
    List(size) { index ->
        if (index < filledLength() - 1) this[index] else ""
    }

/**
 * Counts characters of the joined code, which equals the filled fields only while they are
 * contiguous from index 0.
 */
fun List<String>.filledLength(): Int = toCode().length

/** Spreads the code over [length] fields, one character each; fields past the code stay empty. */
fun splitCode(length: Int, code: String): List<String> =
    List(length) { index ->
        if (index < code.length) code[index].toString() else ""
    }

/**
 * Empty fields add nothing, so ["4","2",""] gives "42".
 */
fun List<String>.toCode(): String = joinToString(separator = "")
