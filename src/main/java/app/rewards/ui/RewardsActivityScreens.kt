/*
 * Renders the rewards activity screen from two outcome streams of one view model. The summary
 * stream chooses between a summary card with the logo and a plain logo banner. The activity stream
 * chooses between a no-recent-activity prompt and an error message. Both streams are collected as
 * Compose state, so a new outcome redraws the column. Error and link events leave through the
 * three callbacks passed in.
 */
package app.rewards.ui

import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.theme.lightColors
import outcome.Outcome
import app.theme.Theme
import app.graphql2.DirectRewardsQuery
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.brarelix.jalrovia.design.compose.components.errorMessage
import com.brarelix.jalrovia.rewards.R
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsActivityViewModelV2

@Composable
fun RewardsActivityScreen(
    onActivitiesError: () -> Unit,
    onActivitiesErrorCleared: () -> Unit,
    onActivitiesHowToEarnCredit: () -> Unit,
) {
    // viewModel() returns the instance scoped to the current owner, so recompositions keep reading
    // the same flows.
    val rewardsActivityViewModel: RewardsActivityViewModelV2 = viewModel()
    val rewardsActivityState: Outcome by rewardsActivityViewModel.activityFlow.collectAsState()
    val rewardsState: Outcome by rewardsActivityViewModel.summaryFlow.collectAsState()
    Theme(
        colors = lightColors()
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.defaultPadding)
        ) {
            // The success payload is read as DirectRewardsQuery.Data. A null current user or null
            // summary falls back to the logo banner, and any outcome other than Success or Loading
            // draws nothing here.
            when(val state = rewardsState) {
                is Outcome.Success<*> -> {
                    (state.response as DirectRewardsQuery.Data).let { data ->
                        data.currentUser?.rewardsSummary?.let {
                            rewardsSummary(summary = it, showLogo = true)
                        } ?: logoBanner()
                    }
                }
                is Outcome.Loading -> { logoBanner() }
                else -> {}
            }
            // Success shows the no-activity prompt whatever the response holds. Loading reports an
            // error through the callback and shows the error message. Any other outcome draws
            // nothing.
            when (val state = rewardsActivityState) {
                is Outcome.Success<*> -> {
                    NoRecentActivity() {
                        onActivitiesHowToEarnCredit()
                    }
                }
                is Outcome.Loading -> {
                    // This runs as an effect keyed on the state, so it fires once per state
                    // rather than on every recomposition.
                    LaunchedEffect(state) {
                        onActivitiesError()
                    }
                    // Tapping the message only forwards to onActivitiesErrorCleared.
                    errorMessage(
                        title = R.string.rewards_activity_unavailable,
                        message = R.string.please_try_again_message,
                        onClick = {
                            onActivitiesErrorCleared()
                        }
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Shows a bold heading and a centred sentence whose earn-credit phrase is underlined and
 * clickable; onLinkClick is called only when the tap lands inside that phrase.
 */
@Composable
fun NoRecentActivity(onLinkClick:() -> Unit = {}) {
    // Underlined, clickable span over the earn-credit phrase
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        append(stringResource(R.string.discover_how_to_earn_reward))
        val linkText = stringResource(R.string.earn_reward_credit)
        // Finds the phrase inside the full sentence. For example, if the phrase starts at index 13
        // and is 11 characters long, endIndex is 24, and the exclusive range 13 until 24 covers
        // exactly the phrase. If the phrase is absent, indexOf gives -1 and the range starts at
        // -1.
        val startIndex = stringResource(R.string.discover_how_to_earn_reward).indexOf(linkText)
        val endIndex = startIndex + linkText.length
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = startIndex,
            end = endIndex
        )
        // Marks the same range with an annotation so the click handler can tell a tap on the
        // phrase from a tap elsewhere in the sentence.
        addStringAnnotation(
            tag = "",
            annotation = "",
            start = startIndex,
            end = endIndex
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.defaultPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.no_recent_activity),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        )
        // The click handler looks up annotations under the same tag at the tapped character
        // offset. A tap outside the marked range finds none, so firstOrNull returns null and
        // nothing is called.
        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.padding(top = AppTheme.dimensions.sectionSpacing),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            ),
            onClick = { offset ->
                annotatedLinkString.getStringAnnotations(
                    tag = "",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    onLinkClick()
                }
            }
        )
    }
}
