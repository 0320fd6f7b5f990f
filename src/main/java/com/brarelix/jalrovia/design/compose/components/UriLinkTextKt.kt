/*
 * Shows underlined black body text that opens the given URI through the platform's UriHandler when
 * tapped.
 */
package com.brarelix.jalrovia.design.compose.components

import app.theme.AppTheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextDecoration

import com.brarelix.jalrovia.design.R

@Composable
fun UriLinkText(
    text: String,
    uri: String,
) {
    // The handler is read from the composition local during composition, so the click lambda uses
    // the handler that is current here.
    val uriHandler = LocalUriHandler.current
    // Padding comes before clickable, so the tap area covers only the text and not the
    // space_unit_1 padding around it.
    Text(
        text = text,
        style = AppTheme.typography.body,
        textDecoration = TextDecoration.Underline,
        modifier = Modifier.padding(dimensionResource(R.dimen.space_unit_1))
            .clickable(onClick = { uriHandler.openUri(uri) }),
        color = AppTheme.colors.black,
    )
}
