/*
 * Claims a partner coupon once when shown and renders the outcome. The view model's coupon flow is
 * collected starting from null, so the loading view appears before any result arrives. Success
 * stores the coupon on the passed promotion before drawing the success screen, and both error
 * paths reuse one error screen with onComplete as its action.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.views.LoadingView
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.usecase.ClaimResult
import com.brarelix.jalrovia.promos.viewmodel.PartnerCouponCodeViewModel
import promo.content.PromoAnalytics

@Composable
fun PartnerCouponCodeJourney(

    redeemablePromotion: PromoAnalytics.RichTextPromoAnalytics,
    onComplete: () -> Unit
) {
    val viewModel: PartnerCouponCodeViewModel = viewModel()
    val couponState by viewModel.couponState.collectAsState(initial = null)
    // Keyed on Unit, the claim starts once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.claimCoupon(redeemablePromotion.screen,redeemablePromotion.contextualCenter)
    }

    when (val result = couponState) {
        is ClaimResult.Success -> {
            // This mutates the caller's promotion object, so the success screen reads the coupon
            // through successText.
            redeemablePromotion.successText = result.coupon
            RedeemablePromotionSuccessScreen(redeemablePromotion = redeemablePromotion, onCtaClick = onComplete)
        }

        is ClaimResult.Error -> {
            RedeemablePromotionErrorScreen(
                redeemablePromotion = redeemablePromotion,
                title = stringResource(R.string.sorry_unable_to_redeem),
                body = result.message,
                onCtaClick = onComplete
            )
        }

        is ClaimResult.Failure -> {
            RedeemablePromotionErrorScreen(
                redeemablePromotion = redeemablePromotion,
                title = stringResource(R.string.sorry_unable_to_redeem),
                body = stringResource(R.string.something_went_wrong_beyond_control),
                onCtaClick = onComplete
            )
        }

        is ClaimResult.Pending, null -> {
            LoadingView()
        }
    }
}
