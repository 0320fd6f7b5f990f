/*
 * Runs the onboarding step where the customer sets a primary center. On view creation the fragment
 * starts the view model's workflow and requests candidate centers. Each check-in state the view
 * model publishes decides whether the shared list shows sorted regions or suggested centers. Taps
 * on centers, regions and buttons go to the view model. A published slug or a chosen region opens
 * ChooseCenterActivity, and an OK result makes the view model reload the current center. When the
 * view model reports success, the activity-scoped result view model is told to finish; otherwise a
 * generic error dialog appears.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.centerselection.ui.RegionItem
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.design.list.DividerItemDecoration
import com.brarelix.jalrovia.onboarding.R
import app.onboarding.binding.PrimaryCenterBinding
import com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase.PreferredCenters
import app.ui.helpers.setAccessibilityAction
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showErrorDialog
import app.featureflags.PrimaryCenterViewModel
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterViewModel as PrimaryCenterResultViewModel

/**
 * Lets the customer pick a primary center, either from the suggested centers
 * or, when location is not enabled and a region is selected, from a list of regions.
 */
class PrimaryCenterFragment : PrimaryCenterFragmentBase<PrimaryCenterBinding, PrimaryCenterViewModel, PrimaryCenterResultViewModel>(), SuggestedCenterAdapter.OnCenterSelectedListener,
        RegionAdapter.OnRegionSelectedListener {

    /**
     * Scoped to the host activity rather than this fragment, so finish() reaches observers of the
     * same instance elsewhere in that activity.
     */
    override val resultViewModel: PrimaryCenterResultViewModel by activityViewModels()

    override val viewModel: PrimaryCenterViewModel by viewModels()

    private val args: PrimaryCenterFragmentArgs by navArgs()

    override val screenName: ScreenName = ScreenName.PRIMARY_CENTER_SHORTLIST

    private val suggestedCenterAdapter: SuggestedCenterAdapter by lazy { SuggestedCenterAdapter(this) }

    private val regionAdapter: RegionAdapter by lazy { RegionAdapter(this) }

    /**
     * Read from the check-in state's current value once, on first access, and kept from then on;
     * while it is null, openChooseCenter opens nothing.
     */
    private val currentCenters: List<RegionItem>? by lazy { viewModel.getCheckInState().value?.regions }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PrimaryCenterBinding = PrimaryCenterBinding::inflate

    override fun initDataBinding() {
    }

    override fun initUseCaseViewModel(view: View, viewModel: PrimaryCenterViewModel) {
        // Runs for each check-in state: it hides the progress indicator and reveals the content
        // before choosing what the list shows.
        viewModel.getCheckInState().observe(viewLifecycleOwner, { centers ->
            binding.progressIndicator.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE

            // Hands the suggested centers and the navigation argument's location flag to the view
            // model before the list is filled.
            viewModel.onCentersSuggested(requireActivity(), centers.preferredCentres, args.isLocationEnabled)

            // Location off with a region selected lists regions; location on, or no region
            // selected, lists the suggested centers.
            if (!args.isLocationEnabled && viewModel.isRegionSelected()) {
                showRegions(centers)
            } else {
                showSuggestedCenters(centers.preferredCentres)
            }
        })

        viewModel.getSuggestedCenters().observe(viewLifecycleOwner, { centers ->
            showSuggestedCenters(centers)
            // showSuggestedCenters has already submitted this same list, so the adapter receives
            // the items first and then the selection for them.
            suggestedCenterAdapter.submitSelectedCenters(centers)
        })

        viewModel.getPromoCheckInState().observe(viewLifecycleOwner, { isCheckingIn ->
            if (!isCheckingIn) {
                // Only hides the loader; a true value leaves the visibility set in onViewCreated.
                binding.loader.visibility = View.GONE
            }
        })

        viewModel.getPrimaryCenterState().observe(viewLifecycleOwner, { onboardingComplete ->
            if (onboardingComplete) {
                // A false result keeps the customer on this screen and shows an error dialog
                // instead of finishing.
                resultViewModel.finish()
            } else {
                showErrorDialog(getString(R.string.generic_unknown_error_message), R.string.generic_unknown_error_title)
            }
        })

        viewModel.getSelectedSlug().observe(viewLifecycleOwner, {
            // Each emitted slug opens the center chooser with that slug passed along.
            openChooseCenter(it)
        })
    }

    override fun onRegionSelected(region: RegionItem) {
        openChooseCenterForRegion(region)
    }

    private fun openChooseCenterForRegion(regionItem: RegionItem) {
        startAnotherActivity(
            ChooseCenterActivity.createIntent(
                requireActivity(),
                ChooseCenterActivity.AnalyticsContext.PRIMARY_CENTER_ONBOARDING,
                null,
                null,
                showAllCenters = false,
                allowSkip = false,
                selectedRegion = regionItem
            )
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Only an OK result triggers the reload; any other result code leaves the screen
                // as it was.
                viewModel.loadCurrentCenter()
            }
        }
    }

    private fun openChooseCenter(primaryCenterSlug: String) {
        // The chooser receives an ArrayList copy of the regions held in currentCenters.
        currentCenters?.let {
            startAnotherActivity(
                ChooseCenterActivity.createIntent(
                    requireActivity(),
                    ChooseCenterActivity.AnalyticsContext.PRIMARY_CENTER_ONBOARDING,
                    ArrayList(it),
                    primaryCenterSlug
                )
            ) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    viewModel.loadCurrentCenter()
                }
            }
        }
    }

    override fun onCenterSelected(primaryCenter: SuggestCenterItem, selectedPosition: Int) {
        viewModel.selectCenter(primaryCenter, selectedPosition)
    }

    private fun setupRecyclerView(viewAdapter: RecyclerView.Adapter<*>) {
        with(binding.primaryCenterRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            // This runs on every switch between the region and suggestion adapters, and the count
            // check adds the divider only once so dividers don't stack.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerItemDecoration(
                    context,
                    R.color.manatee,
                    R.color.manatee
                )
            )
        }
    }

    private fun showSuggestedCenters(preferredCentres: List<SuggestCenterItem>) {
        with(binding) {
            // Offered only when a region is selected.
            chooseAnotherCenterButton.isVisible = viewModel.isRegionSelected()
            continueButton.isEnabled = true

            setupRecyclerView(suggestedCenterAdapter)
            suggestedCenterAdapter.submitList(preferredCentres)
        }
    }

    private fun showRegions(preferredCenters: PreferredCenters) {
        with(binding) {
            chooseAnotherCenterButton.isGone = true
            // Continue is disabled while regions are listed and enabled again by
            // showSuggestedCenters.
            continueButton.isEnabled = false

            setupRecyclerView(regionAdapter)
            // Ascending by the name of each region's state, so states named B then A are listed as
            // A, B.
            val sortedRegions: List<RegionItem> = preferredCenters.regions.sortedBy { it.state.name }
            regionAdapter.submitList(sortedRegions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the workflow before any click listener or candidate fetch is set up below.
        viewModel.startOnboardingWorkflow()

        with(binding) {
            heading.setAccessibilityAction(true)
            chooseAnotherCenterButton.setDebouncedClickListener {
                viewModel.showAll()
            }
            continueButton.setDebouncedClickListener {
                viewModel.confirmSelection()
            }

            // Shown only when location is enabled; the promo check-in observer hides it once
            // check-in stops.
            loader.isVisible = args.isLocationEnabled
        }

        // Results come back through the view model's observed state, not as a return value.
        viewModel.fetchPrimaryCenterCandidates(requireActivity())

        // Disable back pressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
    }
}
