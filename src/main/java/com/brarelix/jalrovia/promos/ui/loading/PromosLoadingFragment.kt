/*
 * Runs the loading step of a promotion. It fetches the details through a view model shared across
 * the promos graph, then navigates straight on or first checks precise location and presence at
 * the centre. Each LiveData callback picks the next step: details lead to routing, a
 * precise-location answer leads to the presence check or the location rationale, and presence
 * leads to the instant draw, the next form or a not-in-centre result. Errors and off-centre
 * outcomes are written into resultMediator, whose observer opens the result screen. The later
 * callbacks read the cached contentDetails.
 */
package com.brarelix.jalrovia.promos.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import app.ui.binding.PromosLoadingFragmentBinding
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.ui.helpers.navigateTo
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import promo.content.PromoContentDetails
import app.promos.PromoDisplayResultFactory

/**
 * Loads the promotion and checks for location presence
 */
class PromosLoadingFragment : PromosLoadingFragmentBase<PromosLoadingFragmentBinding, CompletableViewModel>() {
    /**
     * Set from detailsLiveData so that the presence callback can still choose a route later; while
     * it is null, the navigation helpers guarded by it do nothing.
     */
    private var contentDetails: PromoContentDetails? = null

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PromosLoadingFragmentBinding =
        PromosLoadingFragmentBinding::inflate

    override fun initDataBinding() {}

    /**
     * Scoped to promos_nav_graph, so the same instance, and the result it holds, lives as long as
     * that graph is on the back stack.
     */
    private val viewModel: PromoDetailViewModel by hiltNavGraphViewModels(R.id.promos_nav_graph)

    private val args: PromosLoadingFragmentArgs by navArgs()

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Restores the app bar that onViewCreated hid, so screens reached from here show it again.
     */
    override fun onPause() {
        appBarInteractions.setToolbarVisibility(true)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.setToolbarVisibility(false)

        viewModel.setArgs(args)

        // Each non-null result leads to the result screen, whether the view model produced it or
        // onLoadError or onCentreChecked wrote it; the value itself is not read here.
        viewModel.resultMediator.observe(viewLifecycleOwner) {
            it?.let { onPromoResult(it) }
        }

        viewModel.errorLiveData.observeNonNull(viewLifecycleOwner) {
            onLoadError(it)
        }

        viewModel.detailsLiveData.observe(viewLifecycleOwner) {
            onContentDetails(it)
        }

        // The fetch starts only after the result, error and details observers are registered.
        viewModel.fetchPromoDetails(requireContext())

        // A true answer moves on to the centre presence check; false goes to the location
        // rationale.
        viewModel.preciseLocationLiveData.observeNonNull(viewLifecycleOwner) { isOnCentre ->
            onEligibilityChecked(isOnCentre)
        }

        observeCentreCheck()
    }

    private fun observeCentreCheck() {
        viewModel.presenceLiveData.observeNonNull(viewLifecycleOwner) { isOnCentre ->
            onCentreChecked(isOnCentre)
        }
    }

    /**
     * Example: on centre with an INSTANT_DRAW promotion opens the drum roll; off centre builds a
     * failed result (first argument false) with the not-in-centre strings, and writing it to
     * resultMediator fires the observer that opens the result screen. If details are still null,
     * off centre does nothing.
     */
    private fun onCentreChecked(onCentre: Boolean) {
        if (onCentre) {
            if (contentDetails?.promotionType == PromoType.INSTANT_DRAW) {
                navigateToInstantDraw()
            } else {
                navigateToNextStep()
            }
        } else {
            contentDetails?.let {
                val promoDisplayResult = PromoDisplayResultFactory
                    .createResult(
                        false,
                        getString(R.string.not_in_center_title),
                        getString(R.string.not_in_center_message),
                        it
                    )
                viewModel.resultMediator.value = promoDisplayResult
            }
        }
    }

    private fun onPromoResult(result: PromoDisplayResult) {
        navigateToResult()
    }

    /**
     * Goes through resultMediator like the off-centre case, so the result screen shows the error
     * for this centre.
     */
    private fun onLoadError(error: Throwable) {
        val errorResult =
            PromoDisplayResultFactory.createErrorResult(requireContext(), error, args.centreSlug)
        viewModel.resultMediator.value = errorResult
    }

    private fun onContentDetails(details: PromoContentDetails?) {
        contentDetails = details
        routeByContentDetails(details!!)
    }

    /**
     * The order matters: a promotion that needs the presence check always goes through it first,
     * so an instant draw of that kind reaches the drum roll only from onCentreChecked.
     */
    private fun routeByContentDetails(details: PromoContentDetails) {
        when {
            details.needsInCenterPresenceCheck -> {
                viewModel.checkPreciseLocation(requireActivity())
            }
            details.promotionType == PromoType.INSTANT_DRAW -> {
                navigateToInstantDraw()
            }
            else -> {
                navigateToNextStep()
            }
        }
    }

    private fun onEligibilityChecked(isOnCentre: Boolean) {
        if (isOnCentre) {
            viewModel.checkCenterPresence(requireActivity(), args.centreSlug)
        } else {
            navigateToOfferForm()
        }
    }

    /**
     * Passes the centre, offer and store arguments on to the drum roll screen.
     */
    private fun navigateToInstantDraw() {
        contentDetails?.let {
            findNavController().navigateTo(LoadingFragmentDirections.showDrumRoll(
                    args.centreSlug, args.offerId,
                    args.storeTitle, args.storeDirections, args.storeSlug
                )
            )
        }
    }

    /**
     * Reached only when the precise-location check answers false.
     */
    private fun navigateToOfferForm() {
        contentDetails?.let {
            findNavController().navigateTo(LoadingFragmentDirections.showLocationRationale(
                    args.centreSlug,
                    args.offerId,
                    args.storeTitle,
                    args.storeDirections,
                    args.storeSlug
                )
            )
        }
    }

    private fun navigateToNextStep() {
        contentDetails?.let {
            // With a required phone number the competition entry (which adds and verifies the
            // number) comes next; otherwise the personal details form. Both get only centreSlug
            // and offerId; the store arguments are for the instant draw and location routes.
            val destination = if (featureManager.isEnabled(Feature.PhoneNumberIsRequired)) {
                LoadingFragmentDirections.showCompetitionEntry(args.centreSlug, args.offerId)
            } else {
                LoadingFragmentDirections.showPersonalDetails(args.centreSlug, args.offerId)
            }
            findNavController().navigateTo(destination)
        }
    }

    /**
     * Unlike the other helpers, this one does not wait for contentDetails, so error results can
     * navigate before any details have loaded.
     */
    private fun navigateToResult() {
        findNavController().navigateTo(LoadingFragmentDirections.showPromosResult())
    }
}
