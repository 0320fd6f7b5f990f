/*
 * Renders the rewards screen: a header chosen from the current query outcome, then a list of
 * tappable entries that forward taps to the caller's callbacks. RewardsRoute gets a
 * RewardsViewModel, observes its summaryFlow, and passes each emitted value into RewardsContent
 * inside Theme. RewardsContent has no state of its own and redraws from the outcome it receives.
 * When the outcome is missing, loading, or holds no usable summary, it shows the logo banner.
 */
package app.rewards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.graphql2.DirectRewardsQuery
import app.theme.AppTheme
import app.theme.Theme
import com.brarelix.jalrovia.design.compose.components.backgroundBox
import com.brarelix.jalrovia.design.compose.components.backgroundContainer
import com.brarelix.jalrovia.design.compose.components.resourceListItem
import com.brarelix.jalrovia.rewards.R
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsViewModel
import outcome.Outcome

@Composable
fun RewardsRoute(
    onRewardsActivityClick: () -> Unit,
    onHowToEarnClick: () -> Unit,
    onHowToSpendClick: () -> Unit,
    onFaqClick: () -> Unit,
) {
    // viewModel() returns the instance tied to the current ViewModelStoreOwner, so the same
    // instance and its flow survive recomposition.
    val viewModel: RewardsViewModel = viewModel()
    // The no-argument collectAsState needs a StateFlow, so the first composition uses the flow's
    // current value, and each new value triggers a recompose.
    val state by viewModel.summaryFlow.collectAsState()

    Theme {
        RewardsContent(
            outcome = state,
            onRewardsActivityClick = onRewardsActivityClick,
            onHowToEarnClick = onHowToEarnClick,
            onHowToSpendClick = onHowToSpendClick,
            onFaqClick = onFaqClick,
        )
    }
}

/**
 * Every parameter has a default, so a call with no arguments shows the banner and entries that
 * ignore taps.
 */
@Composable
fun RewardsContent(
    outcome: Outcome? = null,
    onRewardsActivityClick: () -> Unit = ::noOpRewardsActivityClick,
    onHowToEarnClick: () -> Unit = ::noOpHowToEarnClick,
    onHowToSpendClick: () -> Unit = ::noOpHowToSpendClick,
    onFaqClick: () -> Unit = ::noOpFaqClick,
) {
    Box(modifier = Modifier.background(AppTheme.colors.background)) {
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacing),
            verticalArrangement = Arrangement.Top
        ) {
            // Without any outcome yet, only the banner is shown; other outcome kinds show nothing here
            outcome?.let { result ->
                when (result) {
                    is Outcome.Loading -> {
                        logoBanner()
                    }
                    is Outcome.Success<*> -> {
                        // The untyped response is cast to the query data, and each step is read
                        // through null-safe calls. A null response, user or summary leads to the
                        // banner branch below.
                        val summary = (result.response as DirectRewardsQuery.Data?)?.currentUser?.rewardsSummary
                        if (summary != null) {
                            // A summary is only reachable through currentUser; the burn message shows with it.
                            rewardsSummary(summary = summary, showLogo = true)
                        } else {
                            logoBanner()
                        }
                    }
                    else -> {
                    }
                }
            } ?: logoBanner()
            // The activity entry sits in its own container, and its top padding spaces it apart
            // from the group of three entries.
            backgroundContainer(modifier = Modifier.padding(top = AppTheme.dimensions.spacing)) {
                resourceListItem(
                    text = R.string.view_activities,
                    icon = R.drawable.ic_list_view,
                    chevron = R.drawable.ic_chevron,
                    onClick = onRewardsActivityClick
                )
            }
            backgroundContainer(modifier = Modifier.padding(top = AppTheme.dimensions.spacing)) {
                resourceListItem(
                    text = R.string.how_to_earn,
                    icon = R.drawable.ic_add,
                    chevron = R.drawable.ic_chevron,
                    onClick = onHowToEarnClick
                )

                // backgroundBox is placed between each pair of entries in this container, which
                // happens twice here.
                backgroundBox()

                resourceListItem(
                    text = R.string.how_to_spend,
                    icon = R.drawable.ic_rewards,
                    chevron = R.drawable.ic_chevron,
                    onClick = onHowToSpendClick
                )

                backgroundBox()

                resourceListItem(
                    text = R.string.faq_support,
                    icon = R.drawable.ic_info,
                    chevron = R.drawable.ic_chevron,
                    onClick = onFaqClick
                )
            }
        }
    }
}

/**
 * Used as the default for onRewardsActivityClick, so a tap on that entry does nothing unless the
 * caller supplies a handler.
 */
private fun noOpRewardsActivityClick() {
    // No-op
}

private fun noOpHowToEarnClick() {
    // No-op
}

private fun noOpHowToSpendClick() {
    // No-op
}

/**
 * Same empty default role, for the FAQ and support entry.
 */
private fun noOpFaqClick() {
    // No-op
}
