package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.promos.ui.compose.LocalAnalyticsClient
import com.brarelix.jalrovia.promos.ui.compose.LocalWorkflowManager
import promo.content.PromoAnalytics

@Composable
fun RedeemablePromotionErrorScreen(
    redeemablePromotion: PromoAnalytics,
    title: String,
    body: String,
    onCtaClick: () -> Unit,
) {
    // Either local may be null; tracking is then skipped, the view still shows.
    val workflowManager: WorkflowTracker? = LocalWorkflowManager.current
    val analytics = LocalAnalyticsClient.current

    // Keyed on Unit: logs once on entering composition, not again on recomposition or new
    // title/body.
    LaunchedEffect(Unit) {
        analytics?.trackScreen(
            screenName = ScreenName.PROMOTION_REDEMPTION_FAILURE,
            params = mapOf(ParameterName.CONTEXT to redeemablePromotion.promotionType)
        )

        // Message is title and body joined by one space.
        workflowManager?.recordFailure(
            workflowName = WorkflowName.PROMOTION_REDEEM,
            errorMessage = "$title $body",
            params = redeemablePromotion.parameters
        )
    }
    LegacyErrorView(
        title = title,
        body = body,
        analyticsLabel = redeemablePromotion.analyticsLabel,
        position = redeemablePromotion.position,
        source = redeemablePromotion.source,
        onCtaClick = onCtaClick
    )
}
