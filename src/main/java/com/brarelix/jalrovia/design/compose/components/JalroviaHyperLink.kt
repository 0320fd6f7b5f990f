/*
 * Shows text as an underlined link in the theme's interactive colour that, when tapped, hands its
 * URI to the composition's URI handler; one spacing unit of padding sits before it.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextDecoration
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun JalroviaHyperLink(text: String, uri: String) {
    // Read during composition, so taps use whichever handler the surrounding composition provides,
    // not one captured elsewhere.
    val uriHandler = LocalUriHandler.current
    Text(
        text,
        Modifier
            .padding(start = dimensionResource(R.dimen.space_unit_1))
            .clickable { uriHandler.openUri(uri) },
        color = JalroviaTheme.colors().interactive,
        textDecoration = TextDecoration.Underline,
        style = JalroviaTheme.typography().style
    )
}
