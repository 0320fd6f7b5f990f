/*
 * Lets the user pick a state from radio buttons and hands back the chosen label. The options are
 * the localized short names of every AusState value, and the choice lives in remembered local
 * state seeded from initialState. The OK action stays disabled until that choice matches one of
 * the options.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.promos.R

@Composable
fun StateSelection(onBackClick: (() -> Unit)?, onCtaClick: (result: String) -> Unit, initialState: String) {
    // Seeded only on first composition; later changes to initialState are ignored while this stays
    // in composition.
    val state = remember { mutableStateOf(initialState) }
    val states = AusState.values().map { LocalContext.current.getString(it.shortNameRes) }.toTypedArray()
    // If initialState matches none of the localized names, OK starts disabled until a radio button
    // is tapped.
    ScaffoldPage.showPage(
        leadingIconClick = onBackClick,
        title = stringResource(R.string.state_hint),
        heading = stringResource(R.string.state_title),
        actionLabel = stringResource(R.string.ok),
        actionEnabled = states.contains(state.value),
        actionClick = { onCtaClick(state.value) },
        content = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            states.forEach { option ->
                Row(
                    modifier = Modifier.width(AppTheme.dimensions.stateOptionWidth),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection compares display strings, so the value passed to onCtaClick is the
                    // localized short name rather than the enum value.
                    RadioButton(selected = state.value == option, onClick = { state.value = option })
                    Text(text = option, textAlign = TextAlign.Center, style = AppTheme.typography.body1)
                }
            }
        }
    })
}
