/*
 * Draws a rounded, elevated search bar with a search icon, a single-line text area with a hint,
 * and a close icon that clears the query. The caller owns the query: searchStringState is the text
 * shown, and every edit or clear goes out through onTextChange. The caller must feed that text
 * back in, or the field will not show the change. A remembered TextFieldValue keeps the caret and
 * selection between recompositions. Focus is requested once, on first composition, when autofocus
 * is set.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.rippleClickable

@Composable
fun JalroviaPlusSearchBar(searchStringState: String,
              onTextChange: (String) -> Unit,
              modifier: Modifier = Modifier,
              hint: String,
              autofocus: Boolean = false) {

    // Remembered so the same FocusRequester stays attached to the text field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Seeded only on first composition, with the caret after the initial text. Later changes to
    // searchStringState do not reset this state by themselves.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(text = searchStringState, selection = TextRange(searchStringState.length)))
    }
    // If the caller's text differs from the remembered value, for example after a clear, a fresh
    // value with the caret at the end is built for this composition only. The remembered state is
    // overwritten again by the next edit.
    val textFieldValue = textFieldValueState.value.let {
        if (it.text == searchStringState) it
        else TextFieldValue(text = searchStringState, selection = TextRange(searchStringState.length))
    }


    // Keyed on Unit, so this runs once when the bar enters composition; setting autofocus to true
    // later does not request focus.
    LaunchedEffect(key1 = Unit) {
        if (autofocus) {
            focusRequester.requestFocus()
        }
    }


    // The corner radius reuses the elevation token rather than the cornerRadius token.
    Surface(
            modifier = modifier
                    .fillMaxWidth()
                    .height(AppTheme.tokens().searchBarHeight),
            color = AppTheme.colors().searchBarColor,
            shape = RoundedCornerShape(AppTheme.tokens().elevation),
            elevation = AppTheme.tokens().elevation
    ) {
        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "",
                    modifier = Modifier
                            .padding(horizontal = AppTheme.tokens().smallSpacing),
                    tint = AppTheme.colors().secondaryColor

            )
            // weight(1f) gives the text area all the width left after the icons, so the close icon
            // stays at the end of the row.
            Box(
                    modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(horizontal = AppTheme.tokens().smallSpacing)
            ) {
                // The hint is drawn in the same Box beneath the text field, both aligned to the
                // start. It disappears as soon as the caller's text is non-empty, not when the
                // field gains focus.
                if ((searchStringState.isEmpty())) {
                    Text(hint,
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .align(alignment = Alignment.CenterStart),
                            color = AppTheme.colors().secondaryColor,
                            style = AppTheme.typography().body)
                }
                // Selection and composition are kept while the text matches searchStringState;
                // when the text is changed from outside, the caret is placed at the end, e.g.
                // "shoe" gives TextRange(4).
                BasicTextField(
                        value = textFieldValue,
                        onValueChange = {
                            textFieldValueState.value = it
                            onTextChange(it.text)
                        },
                        modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                                .align(alignment = Alignment.CenterStart),
                        textStyle = AppTheme.typography().body.copy(color = AppTheme.colors().textColor)
                )
            }
            // Shown only while there is text. Tapping it sends an empty string to onTextChange and
            // leaves the remembered field value alone. The text mismatch check above then shows
            // the empty text once the caller passes it back.
            if (searchStringState.isNotEmpty()) {

                Icon(Icons.Filled.Close,
                     contentDescription = "",
                     modifier = Modifier
                             .padding(AppTheme.tokens().smallSpacing)
                             .rippleClickable(
                                     CircleShape,
                                     onClick = { onTextChange("") }

                             ),
                     tint = AppTheme.colors().secondaryColor
                )
            }


        }
    }
}
