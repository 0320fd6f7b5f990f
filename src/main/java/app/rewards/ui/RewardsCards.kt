/*
 * Builds the rewards screen's cards as stateless Compose functions styled with AppTheme spacing,
 * colors and typography. rewardsSummary formats a RewardsSummary's balances with
 * ActivityLogs.formatAmount and passes them to balanceCard inside a background container. When
 * asked, it also adds an illustrated card for the summary's burn message. pageHeader reuses
 * balanceCard's text layout for a plain header, and logoBanner shows the burn card's illustration
 * without text.
 */
package app.rewards.ui

import rewards.activitylog.ActivityLogs
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.R as DesignR
import com.brarelix.jalrovia.design.compose.components.backgroundContainer
import com.brarelix.jalrovia.design.compose.components.illustratedMessage
import com.brarelix.jalrovia.rewards.R
import app.graphql2.DirectRewardsQuery.RewardsSummary
import app.theme.AppTheme

/**
 * Lays out a full-width column: an uppercased localized balance label, a row with the optional
 * icon and the balance headline, a caption with the pending amount, and the message body. The
 * strings are drawn as passed, so any number formatting must happen in the caller, as
 * rewardsSummary does.
 */
@Composable
fun balanceCard(
    balance: String,
    pendingBalance: String,
    message: String,
    showIcon: Boolean,
) {
    Column(
        modifier =
            Modifier
                .padding(vertical = AppTheme.dimensions.sectionSpacing)
                .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.balance).uppercase(),
            modifier = Modifier.padding(top = AppTheme.dimensions.titleSpacing),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.label,
        )
        Row(
            modifier = Modifier.padding(top = AppTheme.dimensions.itemSpacing).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When showIcon is false no icon is composed and the balance headline starts at the
            // row's edge; the end padding only separates the icon from the amount.
            if (showIcon) {
                Icon(
                    painter = painterResource(id = DesignR.drawable.ic_giftcard),
                    contentDescription = stringResource(id = DesignR.string.content_description_icon),
                    modifier = Modifier.padding(end = AppTheme.dimensions.iconSpacing),
                    tint = AppTheme.colors.iconTint,
                )
            }
            Text(
                text = balance,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.headline,
            )
        }
        // The pending amount is the format argument of the pending_balance string resource, so the
        // wording around it comes from the localized resource.
        Text(
            text = stringResource(R.string.pending_balance, pendingBalance),
            modifier =
                Modifier.padding(
                    top = AppTheme.dimensions.sectionSpacing,
                    bottom = AppTheme.dimensions.captionSpacing,
                ),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.caption,
        )
        Text(
            text = message,
            modifier = Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
            color = AppTheme.colors.primaryText,
            style = AppTheme.extendedTypography.body,
        )
    }
}

/**
 * Uses the same column padding and label and headline styles as balanceCard, with no icon and no
 * pending line; only the title is uppercased here, while the subheader and message are shown
 * unchanged.
 */
@Composable
fun pageHeader(
    headerTitle: String,
    subHeaderString: String,
    messageString: String,
) {
    Column(
        modifier =
            Modifier
                .padding(vertical = AppTheme.dimensions.sectionSpacing)
                .fillMaxWidth(),
    ) {
        Text(
            text = headerTitle.uppercase(),
            modifier = Modifier.padding(top = AppTheme.dimensions.titleSpacing),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.label,
        )
        Text(
            text = subHeaderString,
            modifier = Modifier.padding(top = AppTheme.dimensions.itemSpacing),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.headline,
        )
        Text(
            text = messageString,
            modifier =
                Modifier.padding(
                    top = AppTheme.dimensions.messageSpacing,
                    bottom = AppTheme.dimensions.itemSpacing,
                ),
            color = AppTheme.colors.primaryText,
            style = AppTheme.extendedTypography.body,
        )
    }
}

@Composable
fun rewardsSummary(
    summary: RewardsSummary,
    showLogo: Boolean,
) {
    backgroundContainer(
        modifier =
            Modifier.padding(
                top = AppTheme.dimensions.itemSpacing,
            ),
    ) {
        // Both balances are converted to Float before formatting, and this balance card always
        // shows its icon.
        balanceCard(
            balance = ActivityLogs.formatAmount(summary.currentBalance.toFloat()),
            pendingBalance = ActivityLogs.formatAmount(summary.pendingBalance.toFloat()),
            message = summary.message,
            showIcon = true,
        )
    }
    // The burn message card is only shown when requested and present in the summary.
    if (showLogo) {
        // Copying the property into a local val lets the null check below smart-cast it, so title
        // and body can be read without further null handling.
        val burnMessage = summary.burnMessage
        if (burnMessage != null) {
            backgroundContainer(
                modifier =
                    Modifier.padding(
                        top = AppTheme.dimensions.itemSpacing,
                    ),
            ) {
                illustratedMessage(
                    painterResource(id = R.drawable.card_background_small),
                    titleString = burnMessage.title,
                    messageString = burnMessage.body,
                )
            }
        }
    }
}

/**
 * Draws the small card background illustration in the same padded container as the burn message
 * card, passing empty strings for title and message.
 */
@Composable
fun logoBanner() {
    backgroundContainer(
        modifier =
            Modifier.padding(
                top = AppTheme.dimensions.itemSpacing,
            ),
    ) {
        illustratedMessage(
            painterResource(id = R.drawable.card_background_small),
            titleString = "",
            messageString = "",
        )
    }
}
