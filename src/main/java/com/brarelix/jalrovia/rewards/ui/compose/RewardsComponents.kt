package com.brarelix.jalrovia.rewards.ui.compose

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

import com.brarelix.jalrovia.design.compose.components.burnMessageItem
import com.brarelix.jalrovia.design.compose.components.simpleMenuHolder
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.rewards.R

import formatting.formatBalance
import rewardsmodel.RewardsState

/**
 * Displays the user's point balance, including pending points, a customizable message,
 * and an optional gift card icon.
 *
 * @param balance The main balance value as a String.
 * @param pendingBalance The pending balance value as a String.
 * @param message A string message shown below the balance (e.g. status or help text).
 * @param showIcon Whether to show a gift card icon next to the main balance.
 */
@Composable
fun BalanceItem(balance: String, pendingBalance: String, message: String, showIcon: Boolean){
    Column(
        modifier = Modifier
            .padding(vertical = JalroviaTheme.spacer.medium)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = R.string.balance).uppercase(),
            modifier = Modifier
                .padding(top = JalroviaTheme.spacer.xsmall),
            color = JalroviaTheme.colors.textColor,
            style = JalroviaTheme.typography.balanceHeader,
        )
        Row(
            modifier = Modifier
                .padding(top = JalroviaTheme.spacer.small)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Without the icon, the balance text starts at the row's left edge; ShowBalance always
            // passes true.
            if(showIcon) {
                Icon(
                    modifier = Modifier
                        .padding(end = JalroviaTheme.spacer.xxlarge),
                    painter = painterResource(id = com.brarelix.jalrovia.design.R.drawable.ic_giftcard),
                    contentDescription = stringResource(id = com.brarelix.jalrovia.design.R.string.content_description_icon),
                    tint = JalroviaTheme.colors.highlight,
                )
            }
            // The balance is shown exactly as given, so callers must format it first, as
            // ShowBalance does with formatBalance.
            Text(
                text = balance,
                color = JalroviaTheme.colors.textColor,
                style = JalroviaTheme.typography.balance,
            )
        }
        Text(
            text = stringResource(id = R.string.pending_balance,pendingBalance),
            modifier = Modifier
                .padding(top = JalroviaTheme.spacer.medium, bottom = JalroviaTheme.spacer.large),
            color = JalroviaTheme.colors.textHighlight,
            style = JalroviaTheme.typography.pendingBalance,
        )
        // An empty message still leaves its bottom padding in the layout.
        Text(
            text = message,
            modifier = Modifier
                .padding(bottom = JalroviaTheme.spacer.small),
            color = JalroviaTheme.colors.textColor,
            style = JalroviaTheme.bodyText.pendingMessage,
        )
    }
}

/**
 * Displays an "unavailable balance" message when the balance is not available or could not be fetched.
 *
 * @param headerTitle The main header text.
 * @param subHeaderString A smaller subheader string.
 * @param messageString The message to display explaining the unavailable state.
 */
@Composable
fun BalanceUnavailableItem(
    headerTitle: String,
    subHeaderString: String,
    messageString: String
) {
    // The outer padding matches BalanceItem, so either card sits in the same place.
    Column(
        modifier = Modifier
            .padding(vertical = JalroviaTheme.spacer.medium)
            .fillMaxWidth(),
    ) {
        Text(
            text = headerTitle.uppercase(),
            modifier = Modifier
                .padding(top = JalroviaTheme.spacer.xsmall),
            color = JalroviaTheme.colors.textColor,
            style = JalroviaTheme.typography.balanceHeader,
        )
        Text(
            text = subHeaderString,
            modifier = Modifier
                .padding(top = JalroviaTheme.spacer.small),
            color = JalroviaTheme.colors.textColor,
            style = JalroviaTheme.typography.balance,
        )
        Text(
            text = messageString,
            modifier = Modifier
                .padding(
                    top = JalroviaTheme.spacer.xxsmall,
                    bottom = JalroviaTheme.spacer.small,
                ),
            color = JalroviaTheme.colors.textColor,
            style = JalroviaTheme.bodyText.pendingMessage,
        )
    }
}

/**
 * Composable that nests the [BalanceItem] inside simple menu holder styling,
 * followed by the burn message card when requested and available.
 *
 * @param summary A [RewardsState.Summary] object containing current and pending points, and a message.
 * @param showBurnMessage Whether to show the burn message card.
 */
@Composable
fun ShowBalance(summary: RewardsState.Summary, showBurnMessage: Boolean){
    val currentBalance = summary.currentBalance
    val pendingBalance = summary.pendingBalance
    val message = summary.message
    simpleMenuHolder(
        modifier = Modifier
            .padding(top = JalroviaTheme.spacer.small)
    ) {
        BalanceItem(
            balance = formatBalance(currentBalance.toFloat()),
            pendingBalance = formatBalance(pendingBalance.toFloat()),
            message = message,
            showIcon = true
        )
    }
    if (showBurnMessage) {
        // The burn card appears only when the caller asks for it and the summary carries a burn
        // message; otherwise nothing follows the balance card.
        summary.burnMessage?.let { burn ->
            val burnTitle = burn.title
            val burnMessage = burn.message
            simpleMenuHolder(
                modifier = Modifier
                    .padding(top = JalroviaTheme.spacer.small)
            ) {
                burnMessageItem(
                    painterResource(id = R.drawable.card_background_small),
                    burnTitle,
                    burnMessage,
                )
            }
        }
    }
}

/**
 * Composable to show the "unavailable balance" UI with associated menu holder styling.
 */
@Composable
fun ShowBalanceNotAvailable(){
    // The top padding matches the balance holder in ShowBalance, so the two states line up when
    // swapped.
    simpleMenuHolder(
        modifier = Modifier
            .padding(top = JalroviaTheme.spacer.small)
    ) {
        BalanceUnavailableItem(
            headerTitle = stringResource(R.string.balance),
            subHeaderString = stringResource(R.string.balance_not_available),
            messageString = stringResource(R.string.we_are_sorry_we_are),
        )
    }
}
