/*
 * Hosts a Compose screen for redeeming one promotion, identified by the offer id and center slug
 * passed as navigation arguments. When the view is created, it copies promo details from a view
 * model shared across the promos navigation graph into a view model owned by this fragment. It
 * then chooses which journey to show from the type of the redeemable promotion. Errors from the
 * redeem view model become a display result, and its loading flag drives the host activity's
 * progress indicator. The toolbar is hidden while the screen is resumed, and the cancel and back
 * paths report a cancelled redeem workflow before navigating up.
 */
package com.brarelix.jalrovia.promos.ui.compose

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.arch.BaseActivity
import com.brarelix.jalrovia.design.compose.components.errorMessage
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.ui.compose.competition.CompetitionJourney
import com.brarelix.jalrovia.promos.ui.compose.competition.PartnerCouponCodeJourney
import com.brarelix.jalrovia.promos.ui.details.MarkdownFragment
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import promo.content.PromoContentDetails
import promo.content.PromoAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.environment.RegionSelectionManager
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.promos.PromoDisplayResultFactory
import app.theme.Theme
import timber.log.Timber
import app.tracking.AnalyticsClient
import app.ui.AppBarInteractions
import app.util.ErrorReporter
import app.util.LogUtils
import app.viewmodel2.RedeemPromoViewModel

@AndroidEntryPoint
class RedeemablePromotionEntryFragment : RedeemablePromotionEntryFragmentBase() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions
    
    @Inject
    lateinit var workflowTracker: WorkflowTracker
    
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    
    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    /**
     * This view model lives only as long as this fragment, while the next one is shared by every
     * destination in the promos graph and holds details loaded earlier in the flow.
     */
    private val promotionViewModel: RedeemPromoViewModel by viewModels()
    private val promosViewModel: PromoDetailViewModel by hiltNavGraphViewModels(R.id.promos_nav_graph)
    private val navArgs: RedeemablePromotionEntryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext())
        // Set when the promo details are missing; the content then shows an error message instead
        var detailsLoadFailure = false

        promotionViewModel.apply {
            offerId = navArgs.offerId
            centerSlug = navArgs.centerSlug
            workflowContext = promosViewModel.deepLinkSource
            
            // This reads the current value once rather than observing it. If details have not
            // arrived yet, the failure flag stays set for this view and an info-level message is
            // reported instead of assigning details.
            promosViewModel.detailsLiveData.value?.let {
                promoContentDetails = it
            } ?: run {
                detailsLoadFailure = true
                ErrorReporter.captureMessage("RedeemablePromotionEntryFragment", Log.INFO, "Promo details unavailable")
            }
        }
        // The observer is bound to the view lifecycle, so it is removed with the view. Each
        // non-null error is turned into an error result for the center slug.
        promotionViewModel.error.observeNonNull(viewLifecycleOwner) {
            promotionViewModel.resultMediator.value = PromoDisplayResultFactory.createErrorResult(requireContext(), it, navArgs.centerSlug)
        }

        // Loading changes go to processLoading for as long as the view exists.
        promotionViewModel.isLoading.observe(viewLifecycleOwner, ::processLoading)

        view.setContent {
            Theme {
                CompositionLocalProvider(
                    PromotionCompositionLocals.getLocalAnalyticsClient() provides analyticsClient,
                    PromotionCompositionLocals.getLocalWorkflowTracker() provides workflowTracker,
                    PromotionCompositionLocals.getLocalRegionSelectionManager() provides regionSelectionManager
                ) {

                    // The flag is read while composing. It is a plain local set before setContent,
                    // so changing it later would not recompose the screen.
                    if (detailsLoadFailure) {
                        // The error screen's only action leaves this destination.
                        errorMessage(
                            title = R.string.generic_unknown_error_title,
                            message = R.string.something_went_wrong_beyond_control,
                            onClick = {
                                findNavController().navigateUp()
                            }
                        )
                    } else {
                        // apply on the nullable promotion returns the same object, or null, after
                        // overwriting its fields from the navigation arguments and the current
                        // details. Missing detail fields become empty strings, and this runs again
                        // on each composition of this branch.
                        val redeemablePromotion = promosViewModel.detailsLiveData.value?.redeemablePromotion.apply {
                            this?.screen = navArgs.offerId
                            this?.contextualCenter = navArgs.centerSlug
                            this?.context = promosViewModel.deepLinkSource
                            this?.correlationId = promosViewModel.detailsLiveData.value?.correlationId ?: ""
                            this?.offer = promosViewModel.detailsLiveData.value?.tileSlug ?: ""
                            this?.source = promosViewModel.detailsLiveData.value?.tileImage ?: ""
                            this?.analyticsLabel = promosViewModel.detailsLiveData.value?.tileTitle ?: ""
                            this?.position = promosViewModel.detailsLiveData.value?.tileBody ?: ""
                        }

                        // Only RichTextPromoAnalytics gets the coupon-code journey. Any other
                        // type, including a null promotion, falls through to the competition
                        // journey.
                        when (redeemablePromotion) {
                            is PromoAnalytics.RichTextPromoAnalytics -> {
                                PartnerCouponCodeJourney(redeemablePromotion) {
                                    findNavController().navigateUp()
                                }
                            }

                            else -> {
                                // Completing navigates up without reporting anything, while
                                // cancelling first records the redeem workflow as cancelled. The
                                // terms action shows the stored terms through the activity's
                                // fragment manager, using an empty string when the terms are null.
                                CompetitionJourney(
                                    onComplete = {
                                        findNavController().navigateUp()
                                    },
                                    onCancel = {
                                        trackRedeem()
                                        findNavController().navigateUp()
                                    },
                                    onTermsAndConditionsClick = {
                                        val tsAndCs = promotionViewModel.promoContentDetails.termsAndConditions.orEmpty()
                                        MarkdownFragment
                                            .newInstance(tsAndCs)
                                            .show(requireActivity().supportFragmentManager, "TAG")
                                    }
                                )
                            }
                        }
                    }

                }
            }
        }
        return view
    }

    /**
     * A host that is not a BaseActivity silently gets no progress indicator.
     */
    private fun processLoading(isLoading: Boolean) {
        Timber.d("FRAGMENT[${LogUtils.tag(this)}]: is loading [$isLoading]")
        (activity as? BaseActivity)?.showProgress(isLoading)
    }

    /**
     * Cancels the PROMOTION_REDEEM workflow using the deep link source, the center slug, and the
     * tile slug, correlation id and promotion type from the details copied into the redeem view
     * model. The factory's parameters are wrapped in a new HashMap before being passed on.
     */
    private fun trackRedeem() {
        val model: PromoContentDetails = promotionViewModel.promoContentDetails
        workflowTracker.cancel(
            WorkflowName.PROMOTION_REDEEM, 
            HashMap<ParameterName, Any>(PromoDisplayResultFactory.createAnalyticsParameters(
                promosViewModel.deepLinkSource,
                navArgs.centerSlug,
                model.tileSlug,
                model.correlationId,
                model.promotionType
            ))
        )
    }

    /**
     * The toolbar is restored and the "editNameRequestKey" result is cleared before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        appBarInteractions.setToolbarVisibility(true)
        clearFragmentResult("editNameRequestKey")
        super.onDestroyView()
    }

    /**
     * The toolbar is hidden again on every resume, including when returning to this screen from
     * another destination.
     */
    override fun onResume() {
        appBarInteractions.setToolbarVisibility(false)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering with the view lifecycle owner removes the callback with the view. While it
        // is active it consumes the back press, so the cancel tracking, toolbar restore and
        // navigation up all happen here instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
            trackRedeem()
            appBarInteractions.setToolbarVisibility(true)
            findNavController().navigateUp()
        }
    }
}
