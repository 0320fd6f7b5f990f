/*
 * Renders a rewards screen from two states held by a RewardsActivityViewModelV2: a reward summary
 * at the top and an activity section below it. Each state goes through its own ApiState
 * when-branch, so one can load or fail without changing what the other shows. The activity section
 * reports errors to the host through callbacks. Its success view, EmptyActivityLog, turns one
 * phrase of a sentence into a tappable link that calls back to the host.
 */
package com.brarelix.jalrovia.rewards.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.viewmodel.compose.viewModel
import v2.com.brarelix.jalrovia.contentclient.graphql.DirectRewardsQuery
import com.brarelix.jalrovia.design.compose.components.genericError
import com.brarelix.jalrovia.design.compose.theme.JalroviaPlusTheme
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.design.compose.theme.lightColors
import com.brarelix.jalrovia.rewards.R
import com.brarelix.jalrovia.rewards.ui.util.ApiState
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsActivityViewModelV2

@Composable
fun RewardsActivityScreen(
    onActivitiesError: () -> Unit,
    onActivitiesErrorCleared: () -> Unit,
    onActivitiesHowToEarnCredit: () -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so it outlives
    // recomposition and both states below are read from that same instance.
    val viewModel: RewardsActivityViewModelV2 = viewModel()
    // collectAsState makes this screen recompose whenever the underlying flow emits a new value,
    // which re-runs both when-branches.
    val activitiesState by viewModel.activitiesState.collectAsState()
    val summaryState by viewModel.summaryState.collectAsState()

    JalroviaPlusTheme(colors = lightColors()) {
        Column(
            modifier = Modifier
                .padding(horizontal = JalroviaTheme.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A successful summary with items renders RewardsComponents, and a success whose
            // directRewards or items is null falls back to RewardsPlaceholder, as does an error;
            // loading or any other state renders nothing in this slot.
            when (summaryState) {
                is ApiState.Success<*> -> {
                    (summaryState as ApiState.Success<DirectRewardsQuery.Data>).data
                        .directRewards?.items?.let { rewardSummary ->
                            RewardsComponents(rewardSummary = rewardSummary, false)
                        } ?: RewardsPlaceholder()
                }
                is ApiState.Error -> {
                    RewardsPlaceholder()
                }
                else -> {
                    // no-op
                }
            }

            // Every success renders the empty log, and this branch does not read the success
            // payload.
            when (activitiesState) {
                is ApiState.Success<*> -> {
                    EmptyActivityLog(
                        onActivitiesHowToEarnCredit = { onActivitiesHowToEarnCredit() }
                    )
                }
                is ApiState.Error -> {
                    // This runs as an effect keyed on the state, so it fires once per Error state
                    // rather than on every recomposition.
                    LaunchedEffect(activitiesState) {
                        onActivitiesError()
                    }
                    // The trailing lambda hands onActivitiesErrorCleared to genericError, so the
                    // host hears when the error view invokes it.
                    genericError(
                        R.string.rewards_activity_unavailable,
                        message = R.string.please_try_again_message
                    ) { onActivitiesErrorCleared() }
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}

@Composable
fun EmptyActivityLog(
    onActivitiesHowToEarnCredit: () -> Unit = {},
) {
    val outerContainerModifier = Modifier.fillMaxWidth()
        .padding(JalroviaTheme.spacing.large)

    val verticalArrangement = Arrangement.Center
    val horizontalAlignment = Alignment.CenterHorizontally

    Column(
        modifier = outerContainerModifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {

        Text(
            text = stringResource(com.brarelix.jalrovia.rewards.R.string.no_recent_activity),
            style = JalroviaTheme.typography.body1.copy(
                color = JalroviaTheme.colors.primaryText,
                fontWeight = FontWeight.Bold
            )
        )

        // The underline and the click annotation share one range, found by locating the
        // earn_reward_credit text inside discover_how_to_earn_reward. For example, with content
        // "Discover how to earn credit" and link "earn credit", first is 16 and last is 16 + 11 =
        // 27, an end-exclusive span over the final eleven characters.
        val annotatedLinkString: AnnotatedString = AnnotatedString.Builder().apply {
            val content = stringResource(com.brarelix.jalrovia.rewards.R.string.discover_how_to_earn_reward)

            val linkStringFirst = content.indexOf(stringResource(com.brarelix.jalrovia.rewards.R.string.earn_reward_credit))
            val linkStringLast = linkStringFirst + stringResource(com.brarelix.jalrovia.rewards.R.string.earn_reward_credit).length

            append(content)

            addStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline
                ), linkStringFirst, linkStringLast
            )

            // The click handler below queries annotations with this same tag, so only offsets
            // inside this range count as a link tap.
            addStringAnnotation(
                tag = "",
                annotation = "",
                linkStringFirst,
                linkStringLast,
            )
        }.toAnnotatedString()
        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.padding(top = JalroviaTheme.spacing.medium),
            style = JalroviaTheme.typography.body1.copy(
                color = JalroviaTheme.colors.secondaryText,
                textAlign = TextAlign.Center
            ),
        ) { offset ->
            val firstPosition = annotatedLinkString.getStringAnnotations(
                "",
                start = offset,
                end = offset
            ).firstOrNull()
            // A query whose start and end both sit at the tapped offset returns only the
            // annotations whose range covers that character, so taps elsewhere in the sentence do
            // nothing.
            if (firstPosition != null) {
                onActivitiesHowToEarnCredit()
            }
        }
    }
}
