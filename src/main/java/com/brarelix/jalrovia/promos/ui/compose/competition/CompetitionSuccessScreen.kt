/*
 * Shows the competition success message and reports the success once. It reads the
 * RedeemPromoViewModel that CompetitionJourney uses from the same LocalViewModelStoreOwner. Title
 * and body come from its promo content. On first composition it sends a screen-view event and
 * records a PROMOTION_REDEEM workflow success. Each report is skipped when its composition local
 * is null.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.compose.views.SuccessView

import app.viewmodel2.RedeemPromoViewModel

@Composable
fun CompetitionSuccessScreen(
    onCtaClick: () -> Unit
) {
    // Without an owner there is no view model holding the promo content, so the screen throws
    // instead of rendering.
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    val competitionViewModel = viewModel(
        RedeemPromoViewModel::class, viewModelStoreOwner, null, null, extras
    )

    // Either local may be null. The safe calls below then skip that report without failing the
    // screen.
    val workflowManager = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // The key is constant, so tracking runs once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(true) {
        analytics?.trackScreen(
            ScreenName.PROMOTION_REDEMPTION_SUCCESS,
            mapOf(
                ParameterName.CONTEXT to ParameterValue.COMPETITION.toString()
            ),
        )

        // The map's values are typed Any, so all five must be non-null. CONTEXT is sent here as
        // the view model's workflowContext, while trackScreen above sends the COMPETITION value as
        // a string.
        val params = mutableMapOf<ParameterName, Any>(
            ParameterName.CONTEXT to competitionViewModel.workflowContext,
            ParameterName.CONTEXTUAL_CENTER to competitionViewModel.centerSlug,
            ParameterName.OFFER to competitionViewModel.promoContentDetails.tileSlug,
            ParameterName.CORRELATION_ID to competitionViewModel.promoContentDetails.correlationId,
            ParameterName.PROMOTION_TYPE to ParameterValue.COMPETITION,
        )
        workflowManager?.recordSuccess(WorkflowName.PROMOTION_REDEEM, params)
    }

    // Title and footer come from promo content, not from the headline that CompetitionJourney
    // stored in its Success state.
    SuccessView(
        title = competitionViewModel.promoContentDetails.promoSuccessTitle,
        footer = competitionViewModel.promoContentDetails.promoSuccessBody,
        onCtaClick = onCtaClick
    )
}
