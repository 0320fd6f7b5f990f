/*
 * Draws an outlined button whose colours, icon, label, accessibility text and click handler all
 * come from one QuickLinkConfiguration. Its style supplies the border, background and content
 * colours, and the content colour tints the icon, label and trailing chevron alike. The button
 * content is a weighted Row holding the icon and label, followed by a Chevron. The Row takes the
 * width the chevron leaves free, so the chevron ends up at the trailing edge.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme

@Composable
fun QuickLinkButton(
    modifier: Modifier = Modifier,
    configuration: QuickLinkConfiguration
) {
    with(AppTheme) {
        // When configuration.onClick is null, an empty lambda is used instead, so the button stays
        // clickable but does nothing.
        OutlinedButton(
            border = BorderStroke(baseGrid.borderWidth, configuration.style.borderColor),
            modifier = modifier.defaultMinSize(minHeight = baseGrid.quickLinkMinHeight),
            onClick = configuration.onClick ?: {},
            colors = ButtonDefaults.buttonColors(
                backgroundColor = configuration.style.backgroundColor,
                contentColor = configuration.style.contentColor
            ),
            contentPadding = PaddingValues(
                horizontal = baseGrid.horizontalSpacing,
                vertical = baseGrid.verticalSpacing
            )
        ) {
            // The aligned modifier is computed but not applied to any layout.
            modifier.align(Alignment.CenterVertically)
            // weight(1f) in the button's row scope gives this Row all the width not taken by the
            // Chevron, which pushes the chevron to the end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(baseGrid.horizontalSpacing)
            ) {
                // The icon gets the button's own background colour, so it shows no separate
                // backdrop.
                Icon(
                    modifier = Modifier.background(configuration.style.backgroundColor),
                    painter = painterResource(configuration.icon),
                    contentDescription = configuration.contentDescription,
                    tint = configuration.style.contentColor
                )
                // The label is start-aligned, so it stays next to the icon rather than centring in
                // the weighted Row.
                Text(
                    text = configuration.text,
                    color = configuration.style.contentColor,
                    textAlign = TextAlign.Start,
                    style = textStyles.buttonLabel
                )
            }
            // The Chevron is declared after the weighted Row, so it is placed last and gets only
            // its own width.
            Chevron(
                tint = configuration.style.contentColor
            )
        }
    }
}
