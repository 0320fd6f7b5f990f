/*
 * Shows a list of centers, regions and countries and reports the user's picks to an
 * activity-scoped result view model, so other screens in the same activity can read them.
 * Navigation arguments set the screen name, the analytics context, the initial region state and an
 * optional workflow to cancel. The adapter is built in onCreateView, and onViewCreated attaches it
 * to the list. Data from the screen-scoped view model is observed on the view lifecycle and pushed
 * into the adapter. When the fragment is destroyed for good, rather than for a configuration
 * change, the named workflow is cancelled.
 */
package com.brarelix.jalrovia.centerselection.ui

import analytics.WorkflowTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.list.DividerItemDecoration
import centerselection.binding.CenterSelectionFragmentBinding
import app.ui.helpers.openUrlInBrowser
import javax.inject.Inject

internal class CenterSelectionFragment :
    HiltCenterSelectionFragment<CenterSelectionFragmentBinding, RegionSelectionViewModel, CenterSelectionViewModel>() {

    @Inject
    lateinit var workflowManager: WorkflowTracker

    /**
     * Activity-scoped, so its countryCenters outlive this fragment and are passed to handleRegions
     * once the view exists.
     */
    private val selectionViewModel: CenterListViewModel by activityViewModels()

    override val viewModel: RegionSelectionViewModel by viewModels()
    override val resultViewModel: CenterSelectionViewModel by activityViewModels()

    private val args: CenterSelectionFragmentArgs by navArgs()

    private lateinit var centersAdapter: CenterListAdapter

    /**
     * Lazy, so arguments are read on first use; valueOf throws if the string matches no ScreenName
     * constant.
     */
    override val screenName: ScreenName by lazy { ScreenName.valueOf(args.analyticsScreen) }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CenterSelectionFragmentBinding =
        CenterSelectionFragmentBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Rebuilt on every onCreateView, so a recreated view never reuses an adapter bound to an
        // old list.
        centersAdapter = CenterListAdapter(
            onCenterClick = resultViewModel::onCenterSelected,
            onRegionClick = resultViewModel::onRegionSelected,
            onCountryClick = resultViewModel::onCountrySelected,
            onOpeningHoursClick = ::onOpeningHoursClick,
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The screen is tracked before the browser opens, so it is recorded even if leaving the app
     * interrupts anything after.
     */
    private fun onOpeningHoursClick(url: String) {
        analyticsClient.trackScreen(ScreenName.OPENING_HOURS)
        requireActivity().openUrlInBrowser(url)
    }

    override fun initDataBinding() = Unit


    override fun initUseCaseViewModel(view: View, viewModel: RegionSelectionViewModel) {
        // Regions the caller gave are shown as they are; otherwise they load, with suggestions
        // when asked.
        viewModel.updateState(regionsLoaded = args.fromOnboarding, autoSelect = args.showSuggestions)

        // The cast is unchecked, so a list of another element type fails only when the adapter
        // reads an item; regionPickerVisible is read again on every emission.
        viewModel.data.observe(viewLifecycleOwner) { centers ->
            @Suppress("UNCHECKED_CAST")
            centersAdapter.submitItems(
                requireContext(), centers as List<CenterListItem2>?, viewModel.regionPickerVisible
            )
        }
    }

    /**
     * Without an analytics context the parameters are an empty map, not a map holding null.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> =
        args.analyticsContext?.let { mapOf(ParameterName.CONTEXT to it) } ?: emptyMap()

    override fun onDestroy() {
        // A null activity compares as not true, so the workflow is still cancelled; an unknown
        // workflow name makes valueOf throw.
        if (activity?.isChangingConfigurations != true) {
            args.workflowName?.let { workflowManager.cancel(WorkflowName.valueOf(it), null) }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = centersAdapter

            addSpacing(this)
        }

        // Skipped when the fragment is not attached to an activity.
        activity?.let { viewModel.handleRegions(it, selectionViewModel.countryCenters) }
    }

    private fun addSpacing(recyclerView: RecyclerView) {
        // getDimension returns pixels as a float, which the decoration uses unchanged.
        val spacing = recyclerView.context.resources.getDimension(R.dimen.space_unit_2)
        recyclerView.addItemDecoration(
            SpacingDecoration(
                spacing,
                recyclerView.context,
                R.color.white,
                R.color.smoke,
            )
        )
    }

    private class SpacingDecoration(
        private val spacing: Float,
        context: Context,
        @ColorRes lightColor: Int,
        @ColorRes darkColor: Int,
    ) : DividerItemDecoration(context, lightColor, darkColor) {
        /**
         * Returns the same spacing for every item, whatever its position or view type.
         */
        override fun getSpacing(
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ): Float {
            return spacing
        }
    }
}
