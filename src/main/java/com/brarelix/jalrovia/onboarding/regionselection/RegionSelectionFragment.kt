/*
 * Runs the region-selection onboarding screen. On view setup, the use-case view model tries to
 * auto-detect a region; if it finds one, the activity-scoped result view model is finished at
 * once. An analytics workflow starts in onCreate. It succeeds with the region name when the region
 * LiveData emits, fails when the app is backgrounded, and is failed and completed in onDestroy if
 * still open. Backgrounding events come from an Rx subscription that onDestroy disposes.
 */
package com.brarelix.jalrovia.onboarding.regionselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.Region
import app.onboarding.binding.RegionSelectionBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.lifecycle2.AppRxPublisher
import app.util.disposeSafely

/**
 * Fragment that supports the region selection
 */
class RegionSelectionFragment : RegionSelectionFragmentBase<RegionSelectionBinding, RegionSelectionViewModel2, RegionSelectionViewModel>() {

    @Inject
    lateinit var appRxPublisher: AppRxPublisher

    /**
     * Set in onCreate. It is cleared after a success or in onDestroy, so later safe calls skip
     * reporting.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null

    private val disposables = CompositeDisposable()

    private val navArgs: RegionSelectionFragmentArgs by navArgs()

    override val viewModel: RegionSelectionViewModel2 by viewModels()

    /**
     * Activity-scoped, so finish() on it is shared with the host activity rather than owned by
     * this fragment.
     */
    override val resultViewModel: RegionSelectionViewModel by activityViewModels()

    override val screenName: ScreenName
        get() = ScreenName.REGION_SELECTION

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RegionSelectionBinding
        get() = RegionSelectionBinding::inflate

    /**
     * Calls finish on the resultViewModel once the UI side has completed.
     */
    private fun onRegionSelected(region: Region) {
        trackRegionSelected(region)
        resultViewModel.finish()
    }

    private fun trackRegionSelected(region: Region) {
        analyticsWorkflow?.succeed(
            analyticsClient,
            mapOf(ParameterName.REGION to region.name),
        )
        // Clearing here keeps onDestroy from also failing a workflow that already succeeded.
        analyticsWorkflow = null
    }

    fun onAppBackgrounded() {
        analyticsWorkflow?.fail(analyticsClient, "Application is backgrounded")
    }

    override fun initUseCaseViewModel(view: View, viewModel: RegionSelectionViewModel2) {
        // Page can only display if region isn't set
        if (viewModel.detectRegion(navArgs.autoPredict) != null) {
            // A region comes back only when autoPredict is true and detection matches. Setup below
            // still runs after finish().
            resultViewModel.finish()
        }
        // fromBundle defaults showUI to false, so the layout stays hidden unless the argument is
        // set to true.
        binding.root.visibility = if (navArgs.showUI) View.VISIBLE else View.GONE

        // detectRegion saves its result without posting to this LiveData, so only manual
        // selections reach trackRegionSelected.
        viewModel.regionData.observe(viewLifecycleOwner) { region -> onRegionSelected(region) }

        // Only "APP_BACKGROUNDED" is handled; other events are ignored. The subscription is
        // disposed only in onDestroy.
        disposables.add(
            appRxPublisher.events().subscribeOn(Schedulers.io()).subscribe { event ->
                when (event) {
                    "APP_BACKGROUNDED" -> onAppBackgrounded()
                }
            },
        )
    }

    override fun initDataBinding() {
        binding.apply {
            lifecycleOwner = this@RegionSelectionFragment
            setViewModel(this@RegionSelectionFragment.viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting a new analytics workflow for Region Selection
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.REGION_SELECTION)
    }

    override fun onDestroy() {
        // If workflow is active we should mark it as a failure cancellation
        analyticsWorkflow?.let { analyticsWorkflow ->
            analyticsWorkflow.fail(analyticsClient, "Application is exited")
            // After the failure is recorded, complete closes the workflow, and the field is
            // cleared so nothing reports twice.
            analyticsWorkflow.complete(analyticsClient)
            this.analyticsWorkflow = null
        }

        disposeSafely(disposables)
        super.onDestroy()
    }

    /**
     *  Adds a back-press handler that finishes the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The callback is tied to the view lifecycle, and back finishes the whole activity instead
        // of popping navigation.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            activity.finish()
        }
    }
}
