/*
 * Fills the available space with a centered message for a search that found nothing. A bold title
 * shows the searched text, and a plainer explanatory line sits below it. Both texts take their
 * spacing and typography from AppTheme.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.theme.AppTheme
import com.brarelix.jalrovia.loyaltycardsui.R

@Composable
fun NoSearchResultsView(searchText: String) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment =
        Alignment.CenterHorizontally
    ) {
        // searchText is passed as the format argument of R.string.empty_search_results_title, so
        // the title repeats what was searched; the larger xxl padding sets it apart from the
        // message below.
        Text(
            modifier = Modifier.padding(AppTheme.spacing.xxl),
            text = stringResource(
                id = R.string.empty_search_results_title,
                searchText
            ),
            style = AppTheme.typography.p.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        // Padding is applied before fillMaxWidth, so the 0.75 fraction is taken of the width left
        // after the xl padding on each side.
        Text(
            modifier = Modifier
                .padding(AppTheme.spacing.xl)
                .fillMaxWidth(0.75f),
            text = stringResource(
                id = R.string.empty_search_results_message
            ),
            style = AppTheme.typography.p,
            textAlign = TextAlign.Center
        )
    }
}
