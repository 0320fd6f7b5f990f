/*
 * Shows a centered two-line message when a search finds nothing: a bold title that repeats the
 * search text, with a plain explanatory line below it, both styled from AppTheme.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun EmptySearchResults(searchText: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // searchText is passed as the format argument of the title string, so the user's query
        // appears in the heading.
        Text(
            text = stringResource(id = R.string.empty_search_results_title, searchText),
            modifier = Modifier.padding(AppTheme.spacing.medium),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold),
        )
        // Limiting this line to three quarters of the available width, on top of the larger
        // padding, makes it wrap narrower than the title.
        Text(
            text = stringResource(id = R.string.empty_search_results_message),
            modifier = Modifier
                .padding(AppTheme.spacing.large)
                .fillMaxWidth(fraction = 0.75f),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
    }
}
