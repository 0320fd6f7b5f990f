/*
 * Shows the rewards screen. RewardsScreen gets a RewardsViewModel, collects its summary as Compose
 * state and passes it, with four navigation callbacks, to RewardsScreenNoTheme inside
 * JalroviaPlusTheme. The untheme'd composable stacks a summary slot above two menu groups, and
 * each menu item forwards its click to one callback. Each new summary value triggers
 * recomposition, which redraws the slot.
 */
package com.brarelix.jalrovia.rewards.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.components.menuSeparator
import com.brarelix.jalrovia.design.compose.components.simpleMenuHolder
import com.brarelix.jalrovia.design.compose.components.simpleMenuItem
import com.brarelix.jalrovia.design.compose.theme.JalroviaPlusTheme
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.rewards.R
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsViewModel
import query.RewardsSummaryQuery
import state.SummaryState

@Composable
fun RewardsScreen(
        onRewardsActivityClick: () -> Unit,
        onHowToEarnClick: () -> Unit,
        onHowToSpendClick: () -> Unit,
        onFaqClick: () -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model rather than creating a new one.
    val viewModel: RewardsViewModel = viewModel()
    // collectAsState with no initial value reads the flow's current value, so summary() must
    // return a StateFlow; each emission recomposes this function.
    val summaryState by viewModel.summary().collectAsState()
    JalroviaPlusTheme {
        RewardsScreenNoTheme(summaryState, onRewardsActivityClick, onHowToEarnClick, onHowToSpendClick, onFaqClick)
    }
}

/**
 * Every parameter has a default, so this renders with no summary and no-op clicks. It applies no
 * theme itself; RewardsScreen wraps it in JalroviaPlusTheme.
 */
@Composable
fun RewardsScreenNoTheme(
        summaryState: SummaryState<RewardsSummaryQuery.Data>? = null,
        onRewardsActivityClick: () -> Unit = {},
        onHowToEarnClick: () -> Unit = {},
        onHowToSpendClick: () -> Unit = {},
        onFaqClick: () -> Unit = {}
) {
    Box(
            modifier = Modifier
                    .background(JalroviaTheme.colors.background),
            contentAlignment = Alignment.TopCenter
    ) {
        Column(
                modifier = Modifier.padding(horizontal = JalroviaTheme.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            // Without a loaded summary (no state, failure or missing points) the placeholder is shown
            summaryState?.let {
                // A Loaded state draws the points summary, or the placeholder when it carries no
                // points. A Failed state draws the placeholder. Any other state, such as one still
                // loading, draws nothing in this slot. The menus below are always shown.
                when (summaryState) {
                    is SummaryState.Loaded -> {
                        summaryState.data.summary?.points?.let {
                            Summary(it, true)
                        } ?: Placeholder()
                    }
                    is SummaryState.Failed -> Placeholder()
                    else -> Unit
                }
            } ?: Placeholder()
            // The activity link sits alone in its own holder, padded from the summary above by the
            // theme's medium spacing.
            simpleMenuHolder(modifier = Modifier.padding(top = JalroviaTheme.spacing.medium)) {
                simpleMenuItem(R.string.view_activities, R.drawable.ic_list_view, R.drawable.ic_chevron, onRewardsActivityClick)
            }
            // Separators sit only between the three items, so this holder draws two dividers and
            // none at its edges.
            simpleMenuHolder(modifier = Modifier.padding(top = JalroviaTheme.spacing.medium)) {
                simpleMenuItem(R.string.how_to_earn, R.drawable.ic_add, R.drawable.ic_chevron, onHowToEarnClick)
                menuSeparator()
                simpleMenuItem(R.string.how_to_spend, R.drawable.ic_rewards, R.drawable.ic_chevron, onHowToSpendClick)
                menuSeparator()
                simpleMenuItem(R.string.faq_support, R.drawable.ic_info, R.drawable.ic_chevron, onFaqClick)
            }
        }
    }
}
