/*
 * Shows a successful promotion redemption: on first composition it logs the success screen and
 * records a successful redeem workflow. It then renders a success view with the code, the
 * emailed-code caption and rich body, and logs a copy event with the offer, contextual center and
 * correlation id on each copy tap. Only the rich-text subtype gets a view; any other
 * PromoAnalytics value draws nothing, because the when has no other branch.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.compose.views.SuccessView
import com.brarelix.jalrovia.promos.R
import promo.content.PromoAnalytics

@Composable
fun RedeemablePromotionSuccessScreen(
    redeemablePromotion: PromoAnalytics,
    onCtaClick: () -> Unit
) {
    val workflowManager: WorkflowTracker? = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // The key never changes, so this runs once per entry into composition; a null tracker or
    // analytics client just skips that report.
    LaunchedEffect(Unit) {
        // Same CONTEXT key and promotionType value as the failure screen's report.
        analytics?.trackScreen(
            ScreenName.PROMOTION_REDEMPTION_SUCCESS,
            mapOf(ParameterName.CONTEXT to redeemablePromotion.promotionType)
        )

        // Unlike the failure path, no message is recorded, only the workflow name and the
        // promotion's parameters.
        workflowManager?.recordSuccess(WorkflowName.PROMOTION_REDEEM, redeemablePromotion.parameters)
    }
    // The smart cast to the rich-text subtype exposes successText and richTextSuccess used below.
    when (redeemablePromotion) {
        is PromoAnalytics.RichTextPromoAnalytics -> SuccessView(
            title = stringResource(R.string.your_code),
            copyText = redeemablePromotion.successText,
            caption = stringResource(R.string.we_have_emailed_the_code_to_you),
            richBody = redeemablePromotion.richTextSuccess,
            onCtaClick = onCtaClick,
            onCopyClick = {
                analytics?.trackEvent(
                    EventName.PARTNER_COUPON_CODE_COPIED,
                    mapOf(
                        ParameterName.OFFER to redeemablePromotion.offer,
                        ParameterName.CONTEXTUAL_CENTER to redeemablePromotion.contextualCenter,
                        ParameterName.CORRELATION_ID to redeemablePromotion.correlationId
                    )
                )
            }
        )
    }
}
