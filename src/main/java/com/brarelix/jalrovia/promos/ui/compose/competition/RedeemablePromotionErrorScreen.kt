/*
 * Shows a failed promotion redemption and reports it once: on first composition it logs the
 * failure screen and records a failed redeem workflow, then draws the legacy error view from the
 * promotion's fields.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import promo.content.PromoAnalytics

@Composable
fun RedeemablePromotionErrorScreen(
    redeemablePromotion: PromoAnalytics,
    title: String,
    body: String,
    onCtaClick: () -> Unit,
) {
    val workflowManager: WorkflowTracker? = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition;
    // later title or body values are not re-reported, and a null tracker or client skips its
    // report.
    LaunchedEffect(Unit) {
        analytics?.trackScreen(
            ScreenName.PROMOTION_REDEMPTION_FAILURE,
            mapOf(ParameterName.CONTEXT to redeemablePromotion.promotionType)
        )

        // Title and body are joined with one space, e.g. "Oops" and "Try later" give "Oops Try
        // later".
        workflowManager?.recordFailure(WorkflowName.PROMOTION_REDEEM, "$title $body", redeemablePromotion.parameters)
    }
    LegacyErrorView(
        errorTitle = title,
        errorDescription = body,
        imageUrl = redeemablePromotion.source,
        offerTitle = redeemablePromotion.analyticsLabel,
        offerDescription = redeemablePromotion.position,
        onCtaClick = onCtaClick
    )
}
