/*
 * Shows the empty-wallet state as a centered column: a placeholder image, a bold title, a body
 * message and a button that opens the programs list. The image is the only child that gives up
 * space. When the available height is limited, the image shrinks while the texts and button keep
 * their size.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusButton
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController

@Composable
fun WalletEmptyScreen() {
    // Read during composition so the button's click lambda can capture it; typed to the loyalty
    // program destination set.
    val navController = getNavController<LoyaltyProgramDestinations>()
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The image takes at most the height left after the title, message and button, and is kept square within it.
        Image(
            painter = painterResource(id = R.drawable.empty_wallet_placeholder),
            contentDescription = stringResource(id = R.string.content_description_empty_wallet_icon),
            modifier = Modifier
                .weight(1f, fill = false)
                .aspectRatio(1f),
            contentScale = ContentScale.Fit
        )
        // Title, message and button are each 75% of the column's width and centered by the column:
        // 300 dp on a 400 dp wide column. Their vertical sectionGap paddings add up rather than
        // merge, so a gap of 16 dp puts 32 dp between title and message.
        Text(
            text = stringResource(R.string.empty_wallet_title),
            modifier = Modifier
                .padding(vertical = JalroviaTheme.spacing.sectionGap)
                .fillMaxWidth(0.75f),
            textAlign = TextAlign.Center,
            style = JalroviaTheme.headings.title.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = stringResource(R.string.empty_wallet_message),
            modifier = Modifier
                .padding(vertical = JalroviaTheme.spacing.sectionGap)
                .fillMaxWidth(0.75f),
            textAlign = TextAlign.Center,
            style = JalroviaTheme.typography.body
        )
        // Navigates to ProgramsListDestination, the only action this screen offers.
        JalroviaPlusButton(
            modifier = Modifier
                .padding(vertical = JalroviaTheme.spacing.sectionGap)
                .fillMaxWidth(0.75f),
            textId = R.string.add_wallet_text,

            onClick = {
                navController.navigate(LoyaltyProgramDestinations.ProgramsListDestination)
            }
        )
    }
}
