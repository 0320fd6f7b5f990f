/*
 * Renders a labelled phone-number entry made of a country-code field and a digits-only number
 * field, each followed by a ColoredBox. Both values live in local Compose state seeded from the
 * initial parameters, and every accepted change is also pushed out through onCountryCode or
 * onMobileNumber. The country code cannot be typed: gaining focus toggles it through countryCodes
 * and then moves focus to the number field. On first composition the number field takes focus. A
 * clear icon appears only while the number holds non-blank text.
 */
package com.brarelix.jalrovia.design.compose.components

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppTheme

@Composable
fun PhoneEntryItem(
    initialMobileNumber: String,
    initialCountryCode: String,
    label: String,
    onCountryCode: (String) -> Unit,
    onMobileNumber: (String) -> Unit,
    countryCodes: List<String>,
) {
    // The state is seeded once, because remember has no key, so later changes to
    // initialMobileNumber or initialCountryCode do not reset what is shown.
    var mobileNumber by remember { mutableStateOf(initialMobileNumber) }
    var countryCode by remember { mutableStateOf(initialCountryCode) }
    val mobileNumberFocusRequester = remember { FocusRequester() }
    val countryCodeFocusRequester = remember { FocusRequester() }

    val textSelectionColors = TextSelectionColors(
        handleColor = AppTheme.colors().linkTextPrimary,
        backgroundColor = AppTheme.colors().surface,
    )

    val focusManager = LocalFocusManager.current

    // derivedStateOf makes readers of clearVisible recompose only when the number flips between
    // blank and non-blank, not on every keystroke.
    val clearVisible by remember {
        derivedStateOf { mobileNumber.isNotBlank() }
    }

    // The Unit key runs this once when the composable enters composition, so the number field is
    // focused on first display and not again on recomposition.
    LaunchedEffect(Unit) {
        mobileNumberFocusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors().surface)
    ) {
        // The selection colours apply to every text field inside this provider, so the handle and
        // selection background in both fields use the theme's link and surface colours.
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            Text(
                text = label,
                color = AppTheme.colors().textPrimary,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier
                        .width(AppTheme.dimens().textFieldHeight)
                        .padding(end = AppTheme.dimens().horizontalSpacing)
                ) {
                    androidx.compose.material.TextField(
                        value = countryCode,
                        onValueChange = { },
                        modifier = Modifier
                            .height(AppTheme.dimens().textFieldHeight)
                            .width(AppTheme.dimens().textFieldHeight)
                            .focusRequester(countryCodeFocusRequester)
                            .onFocusChanged { focusState ->
                                // Focusing the country code switches between the first two codes
                                // and hands focus over to the number field.
                                if (focusState.isFocused) {
                                    // Clearing focus first lets the next tap on this field produce
                                    // a fresh focus gain, and with it another toggle.
                                    focusManager.clearFocus()

                                    // This needs at least one entry in countryCodes, and a second
                                    // one whenever the current code equals the first. With ["+1",
                                    // "+44"], "+1" becomes "+44" and "+44" becomes "+1". A code
                                    // not in the list, such as "+7", falls to "+1".
                                    countryCode = if (countryCode == countryCodes[0]) {
                                        countryCodes[1]
                                    } else {
                                        countryCodes[0]
                                    }

                                    // The caller is notified after the toggle has taken place, so
                                    // it receives the new code.
                                    onCountryCode(countryCode)

                                    mobileNumberFocusRequester.requestFocus()
                                }
                            },
                        singleLine = true,
                        maxLines = 1,
                        colors = AppTextFieldDefaults.colors(),
                    )

                    ColoredBox()
                }

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    androidx.compose.material.TextField(
                        value = mobileNumber,
                        onValueChange = {
                            if (TextUtils.isDigitsOnly(it) && it.length <= 20) {
                                // The caller is told before local state changes, and both always
                                // receive the same accepted value.
                                onMobileNumber(it)
                                mobileNumber = it
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(AppTheme.dimens().textFieldHeight)
                            .focusRequester(mobileNumberFocusRequester),
                        trailingIcon = {
                            if (clearVisible) {
                                // Clearing resets both the local state and the caller's copy to an
                                // empty string. It then requests focus again so the number field
                                // keeps focus after the icon is pressed.
                                IconButton(
                                    onClick = {
                                        mobileNumber = ""
                                        onMobileNumber("")
                                        mobileNumberFocusRequester.requestFocus()
                                    }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = null,
                                    )
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        maxLines = 1,
                        colors = AppTextFieldDefaults.colors(),
                    )

                    ColoredBox()
                }
            }
        }
    }
}
