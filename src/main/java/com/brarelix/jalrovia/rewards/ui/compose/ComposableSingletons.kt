package com.brarelix.jalrovia.rewards.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.rewards.R

/**
 * Singleton holder for Rewards module composables
 */
public object ComposableSingletons {
    
    /**
     * Singleton lambda for RewardsComponents composable
     */
    public val rewardsComponentsLambda: @Composable () -> Unit = {
        val textRes = stringResource(R.string.balance)
        val balanceUnavailableRes = stringResource(R.string.balance_unavailable)
        val sorryTryAgainRes = stringResource(R.string.sorry_try_again)
        RewardsComponents(
            textRes,
            balanceUnavailableRes,
            sorryTryAgainRes
        )
    }
}
