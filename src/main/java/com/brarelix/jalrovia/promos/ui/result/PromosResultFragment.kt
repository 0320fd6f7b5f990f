/*
 * Shows the result of a promo redemption. The result is read once from a view model scoped to the
 * promos navigation graph, and the screen name, title, description, animation and follow-up tile
 * are all derived from it. When the view is created, the screen hides the toolbar and records the
 * redeem workflow as a success or a failure. In onDestroyView it shows the toolbar again and
 * cancels that workflow with the same parameters. The close button and the system back press both
 * go through handleExitRequest, which asks for confirmation before leaving a successful
 * instant-earn result.
 */
package com.brarelix.jalrovia.promos.ui.result

import analytics.WorkflowTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.promos.PromoDisplayResultFactory
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher
import app.ui.helpers.setClickableText
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showAlertDialog
import com.airbnb.lottie.LottieDrawable
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.databinding.PromosFragmentBinding
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromosResultFragment : PromosResultFragmentBase<PromosFragmentBinding, CompletableViewModel>() {
    @Inject
    lateinit var promosInteractions: VelroNorViewModel

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var workflowManager: WorkflowTracker

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PromosFragmentBinding =
        PromosFragmentBinding::inflate
    /**
     * Scoped to the navigation graph, so this screen reads the state that earlier screens in the
     * same graph left behind.
     */
    private val viewModel by hiltNavGraphViewModels<PromoDetailViewModel>(R.id.promos_nav_graph)
    private val promoId by lazy { viewModel.deepLinkSource }
    /**
     * Read once, on first access. Later changes to resultMediator are not picked up by this screen
     * or by the lazy values below that depend on it.
     */
    private val promoDetails: PromoDisplayResult? by lazy { viewModel.resultMediator.value }
    /**
     * A missing result counts as failure, because null?.isSuccess is not true.
     */
    override val screenName: ScreenName by lazy {
        if (promoDetails?.isSuccess == true) {
            ScreenName.PROMOTION_REDEMPTION_SUCCESS
        } else {
            ScreenName.PROMOTION_REDEMPTION_FAILURE
        }
    }

    /**
     * Joins headline and instruction with no separator. A null part is rendered as the text
     * "null".
     */
    private val failureMessage: String by lazy {
        "${promoDetails?.headline}${promoDetails?.instruction}"
    }

    /**
     * Only a successful INSTANT_EARN result shows the confirmation dialog. Only the positive
     * button navigates up; any other button leaves the user on this screen. Every other case
     * navigates up at once.
     */
    private fun handleExitRequest() {
        promoDetails?.let {
            if (it.isSuccess && it.promoType == PromoType.INSTANT_EARN) {
                requireActivity().showAlertDialog(
                    getString(R.string.warning_title),
                    getString(R.string.warning_message),
                    getString(R.string.yes),
                    getString(R.string.not_yet),
                    onClickListener = { _, which ->
                        @Suppress("LiftReturnOrAssignment")
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> findNavController().navigateUp()
                        }
                    }
                )
                // Returning here keeps the navigateUp below from running, so the dialog alone
                // decides whether to leave.
                return
            }
        }

        findNavController().navigateUp()
    }

    /**
     * Records nothing when there is no result. The outcome is sent as a success, or as a failure
     * with failureMessage.
     */
    private fun trackRedeemWorkflow() {
        promoDetails?.apply {
            val params = PromoDisplayResultFactory.createAnalyticsParameters(
                promoId,
                centerSlug,
                tileSlug,
                correlationId,
                promoType
            )

            if (isSuccess) {
                workflowManager.recordSuccess(
                    WorkflowName.PROMOTION_REDEEM,
                    params
                )
            } else {
                workflowManager.recordFailure(
                    WorkflowName.PROMOTION_REDEEM,
                    failureMessage,
                    params
                )
            }
        }
    }

    /**
     * INSTANT_EARN loops its animation forever, and COMPETITION plays its animation once. Any
     * other type keeps whatever the layout already set.
     */
    private fun PromosFragmentBinding.bindPromoAnimation(details: PromoDisplayResult) {
        promoImage.run {
            if (details.promoType == PromoType.INSTANT_EARN) {
                repeatCount = LottieDrawable.INFINITE
                setAnimation(R.raw.animation_show_staff_light)
            } else if (details.promoType == PromoType.COMPETITION) {
                repeatCount = 0
                setAnimation(R.raw.animation_success_light)
            }
        }
    }

    private fun PromosFragmentBinding.bindPromoDetails(details: PromoDisplayResult) {

        // A successful result shows the success title and body; a failed one shows the headline
        // and instruction. A null description becomes an empty string.
        titleText.text = if (details.isSuccess) {
            details.promoSuccessTitle
        } else {
            details.headline
        }

        val description = (if (details.isSuccess) {
            details.promoSuccessBody
        } else {
            details.instruction
        }) ?: ""

        // Tapping the FAQ text opens the faq URL in a custom tab. A null or blank URL makes the
        // tap do nothing.
        return promoDescriptionText.setClickableText(description, getString(R.string.faq), R.color.quartz) {
            details.faq?.let {
                if (it.isNotBlank()) {
                    CustomTabsLauncher.openUrlInActivity(
                        requireActivity(),
                        it
                    )
                }
            }
        }
    }

    private fun PromosFragmentBinding.bindPromoTile(details: PromoDisplayResult) {
        promoTile.run {
            // When an error type is set, the tile is hidden but still takes up its layout space.
            if (details.errorType != null) {
                promoTileRoot.visibility = View.INVISIBLE
            } else {
                tileTitle.text = details.tileTitle
                tileBody.text = details.tileBody
                with(ImageUtil) {
                    asDrawableFromView(heroImage).load(heroImage, details.tileImage, null)
                }
                // The listener is debounced, so fast repeated taps do not start several detail
                // loads.
                promoTileRoot.setDebouncedClickListener {
                    promosInteractions.loadDetails(
                        id = details.tileId,
                        centerSlug = details.centerSlug,
                        contentType = details.tileType
                    )
                }
            }
        }
    }

    override fun initDataBinding() {
    }

    /**
     * With no result the map is empty. With a result it always holds the correlation id, and it
     * adds the failure message only when the redemption failed.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        return mutableMapOf<ParameterName, Any>().apply {
            promoDetails?.let {
                this[ParameterName.CORRELATION_ID] = it.correlationId

                if (!it.isSuccess) {
                    this[ParameterName.WORKFLOW_FAILURE_MESSAGE] = failureMessage
                }
            }
        }
    }

    override fun onDestroyView() {
        appBarInteractions.setToolbarVisible(true)

        // Cancels with the same parameters used in trackRedeemWorkflow, so the cancel is reported
        // against the same promo and correlation id.
        promoDetails?.also {
            workflowManager.cancel(
                WorkflowName.PROMOTION_REDEEM, PromoDisplayResultFactory.createAnalyticsParameters(
                    promoId,
                    it.centerSlug,
                    it.tileSlug,
                    it.correlationId,
                    it.promoType
                )
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden for this screen only; onDestroyView shows it again.
        appBarInteractions.setToolbarVisible(false)
        // Runs on every view creation, before any view is bound.
        trackRedeemWorkflow()
        binding.apply {
            promoDetails?.also {
                // The image is shown only on success; INVISIBLE keeps its space so the layout does
                // not shift.
                promoImage.visibility = if (it.isSuccess) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                bindPromoAnimation(it)
                bindPromoDetails(it)
                bindPromoTile(it)
            }
            closeButton.setOnClickListener {
                handleExitRequest()
            }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view. A
        // back press then gets the same handling as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleExitRequest()
        }
    }
}
