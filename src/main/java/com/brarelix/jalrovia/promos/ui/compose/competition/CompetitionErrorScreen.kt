/*
 * Shows the failure screen for a competition promotion and reports that failure once when the
 * screen appears. Offer details and metric values come from the RedeemPromoViewModel. The workflow
 * tracker and the analytics client come from composition locals, and either may be null, in which
 * case its report is skipped.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel2.RedeemPromoViewModel
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName

@Composable
fun CompetitionErrorScreen(
    title: String,
    body: String,
    onCtaClick: () -> Unit,
) {

    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, shared with
    // other composables that request it there.
    val competitionViewModel: RedeemPromoViewModel = viewModel()
    val workflowManager = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // The constant key runs this block once on entering composition, not on recomposition, so a
    // new title or body is not reported again.
    LaunchedEffect(true) {
        analytics?.trackScreen(
            screenName = ScreenName.PROMOTION_REDEMPTION_FAILURE,
            data = mapOf(ParameterName.CONTEXT to ParameterValue.COMPETITION.toString())
        )

        val metrics = mutableMapOf<ParameterName, Any>(
            ParameterName.CONTEXT to competitionViewModel.workflowContext,
            ParameterName.CONTEXTUAL_CENTER to competitionViewModel.centerSlug,
            ParameterName.OFFER to competitionViewModel.promoContentDetails.tileSlug,
            ParameterName.CORRELATION_ID to competitionViewModel.promoContentDetails.correlationId,
            ParameterName.PROMOTION_TYPE to ParameterValue.COMPETITION
        )
        // The failure reason joins title and body with a space, e.g. title "Oops" and body "Try
        // again" give "Oops Try again".
        workflowManager?.recordFailure(WorkflowName.PROMOTION_REDEEM, "$title $body", metrics)
    }

    // The tile image, title and body come from the view model, so the error view shows which offer
    // failed.
    LegacyErrorView(
        errorTitle = title,
        errorDescription = body,
        imageUrl = competitionViewModel.promoContentDetails.tileImage,
        offerTitle = competitionViewModel.promoContentDetails.tileTitle,
        offerDescription = competitionViewModel.promoContentDetails.tileBody,
        onCtaClick = onCtaClick
    )
}
