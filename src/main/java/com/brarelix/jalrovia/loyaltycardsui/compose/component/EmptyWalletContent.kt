/*
 * Shows the empty-wallet screen: a square placeholder image, a bold title, a body message and an
 * outlined button, stacked and centred in a full-size column. Tapping the button navigates to the
 * programs list destination through the nav controller fetched for LoyaltyProgramDestinations.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.components.outlinedButtonRes
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController

@Composable
fun EmptyWalletContent() {
    // Fetched during composition and captured by the button's onClick lambda, which runs later
    // outside composition.
    val navController = getNavController<LoyaltyProgramDestinations>()
    // The positional arguments set vertical arrangement to Center and horizontal alignment to
    // CenterHorizontally, so the whole group sits in the middle of the available space.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with aspectRatio 1 makes the image a square as wide as the column. Crop
        // scales it to cover that square and cuts off any overflow.
        Image(
            painter = painterResource(R.drawable.empty_wallet_placeholder),
            contentDescription = stringResource(R.string.content_description_empty_wallet_icon),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            contentScale = ContentScale.Crop
        )
        // Each text and the button take 75% of the width and their own vertical padding, so
        // neighbours are separated by twice the large dimension.
        Text(
            text = stringResource(R.string.empty_wallet_title),
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.large)
                .fillMaxWidth(fraction = 0.75f),
            style = AppTheme.headingTypography.title.copy(
                fontWeight = FontWeight.Bold,
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.empty_wallet_message),
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.large)
                .fillMaxWidth(fraction = 0.75f),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        outlinedButtonRes(
            Modifier
                .padding(vertical = AppTheme.dimensions.large)
                .fillMaxWidth(fraction = 0.75f),
            buttonText = R.string.add_wallet_text,
            onClick = {
                navController.navigate(LoyaltyProgramDestinations.ProgramsListDestination)
            },
        )
    }
}
