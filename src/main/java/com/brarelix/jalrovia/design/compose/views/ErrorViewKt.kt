/*
 * Draws a full-screen error screen: a scrollable upper area with a DoubleDiamondVariant graphic,
 * the title and the body text, plus a ButtonStack fixed underneath whose single OK button calls
 * onCtaClick. The view holds no state, so the caller chooses the texts and decides what the button
 * does. Colors, spacing and text styles are read from JalroviaColors and JalroviaTheme.
 */
package com.brarelix.jalrovia.design.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.ButtonStack
import com.brarelix.jalrovia.design.compose.components.DoubleDiamondVariant
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Stateless error view for full screen
 */
@Composable
fun ErrorView(title: String, body: String, onCtaClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JalroviaColors.background())
    ) {

        // weight(1f) gives this column only the height left after ButtonStack is measured, so a
        // long body scrolls here and the button stays visible at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            DoubleDiamondVariant()
            // The horizontal padding wraps only the texts, so the graphic above keeps the full
            // width.
            Column(
                modifier = Modifier
                    .padding(horizontal = JalroviaTheme.spacing.medium),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    color = JalroviaColors.text(),
                    style = JalroviaTheme.typography.title,
                )
                // The small vertical padding keeps the body apart from the title above and from
                // the end of the scroll area.
                Text(
                    text = body,
                    modifier = Modifier
                        .padding(vertical = JalroviaTheme.spacing.small),
                    style = JalroviaTheme.typography.body,
                    color = JalroviaColors.text()
                )
            }
        }
        // The divider takes the screen background color, so it does not show as a separate line.
        ButtonStack(
            primaryButtonText = stringResource(id = R.string.ok),
            primaryButtonAction = onCtaClick,
            dividerColor = JalroviaColors.background()
        )
    }
}
