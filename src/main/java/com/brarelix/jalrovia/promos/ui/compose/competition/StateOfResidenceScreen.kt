/*
 * Shows a radio list of Australian state short names for choosing a state of residence, and passes
 * the chosen name to onCtaClick when the CTA is pressed. The selection lives in remembered Compose
 * state seeded from initialState. The CTA is enabled only while that selection equals one of the
 * listed names.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.compose.components.NewTemplateEditScreen
import app.theme.AppTheme
import com.brarelix.jalrovia.promos.R

@Composable
fun StateOfResidenceScreen(
    onBackClick: (() -> Unit)?,
    onCtaClick: (state: String) -> Unit,
    initialState: String
) {

    // remember has no key, so a later change to initialState does not reset a selection that is
    // already in place.
    var selectedState by remember { mutableStateOf(initialState) }
    // Names are resolved from the current context's strings in AusState declaration order. The
    // list entries and the value passed back are therefore localized display text, not enum names.
    val statesList = AusState
        .values()
        .map { LocalContext.current.getString(it.shortNameRes) }
        .toTypedArray()

    val hint = stringResource(R.string.state_hint)
    val title = stringResource(R.string.state_title)
    val ok = stringResource(R.string.ok)

    // If initialState is not one of these names, for example a full state name where short names
    // are listed, the CTA stays disabled until a radio button is tapped.
    val isValid = selectedState in statesList

    // The CTA lambda reads selectedState when it is clicked, not when it is composed, so it passes
    // on the latest selection.
    NewTemplateEditScreen(
        onBackClick = onBackClick,
        onCtaClick = { onCtaClick(selectedState) },
        header = hint,
        title = title,
        ctaLabel = ok,
        isCtaEnabled = isValid,
        topContent = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                statesList.forEach {
                    Row(
                        modifier = Modifier.height(AppTheme.dimensions.listItemHeight),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the radio button handles taps; tapping the row or its label does
                        // not change the selection.
                        RadioButton(
                            selected = selectedState == it,
                            onClick = { selectedState = it }
                        )
                        Text(
                            text = it,
                            textAlign = TextAlign.Left,
                            style = AppTheme.typography.body
                        )
                    }
                }
            }
        }
    )
}
