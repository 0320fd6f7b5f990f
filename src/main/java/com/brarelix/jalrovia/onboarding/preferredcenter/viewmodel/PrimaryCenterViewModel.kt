/*
 * Drives the onboarding step that picks a primary center. Candidates come from the current center
 * presence or from a fetch use case, the user's pick is held in selectedCenter, and submitting
 * sends it to the update use case. Check-in chains into submission: the check-in use case is
 * submitted with _isInCenter as its target, a true value there triggers updatePrimaryCenter(true),
 * and the update result in _checkInResults completes or fails the ONBOARDING_PRIMARY_CENTER
 * workflow. Both chains run inside switchMap, so they only fire while isInCenter and
 * checkInResults are observed. selectedCenter, showAll and selectedIndex are shared mutable state
 * that trackSelection and updatePrimaryCenter read at submit time.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel

import presence.CenterPresenceManager
import primarycenter.FetchPrimaryCenterCandidatesUseCase
import primarycenter.UpdatePrimaryCenterUseCase
import region.RegionSelectionManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.promos.usecase.CheckInCenterPresenceUseCase
import workflow.WorkflowManager

internal class PrimaryCenterViewModel(
    private val workflowManager: WorkflowManager,
    private val centerPresenceManager: CenterPresenceManager,
    private val regionSelectionManager: RegionSelectionManager,
    updatePrimaryCenterUseCase: UpdatePrimaryCenterUseCase,
    fetchPrimaryCenterCandidatesUseCase: FetchPrimaryCenterCandidatesUseCase,
    checkInCenterPresenceUseCase: CheckInCenterPresenceUseCase,
) : UseCaseViewModel(
    updatePrimaryCenterUseCase,
    fetchPrimaryCenterCandidatesUseCase,
    checkInCenterPresenceUseCase,
) {
    /**
     * Holds the last center chosen by any selection method. It stays null until one of them runs,
     * and while it is null updatePrimaryCenter submits nothing.
     */
    private var selectedCenter: PrimaryCenterSelection? = null
    /**
     * Set by confirmSelection and never cleared here, so every later non-automatic tracking event
     * reports SHOW_ALL instead of an index.
     */
    private var showAll = false
    /**
     * Zero-based position passed to selectCenter, which trackSelection reports one-based.
     */
    private var selectedIndex = 0

    private val _centerName = MutableLiveData<String>()
    val centerName: LiveData<String> = _centerName
    private val _suggestions = MutableLiveData<List<SuggestCenterItem>>()
    val suggestions: LiveData<List<SuggestCenterItem>> = _suggestions

    private val _candidates = MutableLiveData<List<SuggestCenterItem>>()
    val candidates: LiveData<List<SuggestCenterItem>> = _candidates

    // A successful check-in submits the checked-in center right away
    private val _isInCenter = MutableLiveData<Boolean>()
    /**
     * switchMap only runs this block while isInCenter has an active observer, so the automatic
     * submission depends on the UI observing it. A false result is passed through without
     * submitting anything.
     */
    val isInCenter = _isInCenter.switchMap {
        if (it) updatePrimaryCenter(true)
        MutableLiveData(it)
    }

    private val _checkInResults = MutableLiveData<Boolean>()
    /**
     * A true update result completes the onboarding workflow, and a false one fails it with no
     * extra detail. The value is then re-emitted unchanged.
     */
    val checkInResults: LiveData<Boolean> = _checkInResults.switchMap {
        when {
            it -> workflowManager.completeWorkflow(WorkflowName.ONBOARDING_PRIMARY_CENTER)
            else -> workflowManager.failWorkflow(WorkflowName.ONBOARDING_PRIMARY_CENTER, null)
        }
        MutableLiveData(it)
    }

    fun isRegionSelectionEnabled() = regionSelectionManager.isSelectionEnabled

    fun cancelWorkflow() {
        workflowManager.cancelWorkflow(WorkflowName.ONBOARDING_PRIMARY_CENTER)
    }

    /**
     * Does nothing if there is no current center or SuggestCenterItem.create returns null.
     * Otherwise the center becomes both the selection and the only suggestion, and selectedIndex
     * is left as it was.
     */
    fun suggestCurrentCenter() {
        centerPresenceManager.currentCenter()?.let {
            SuggestCenterItem.create(center = it)?.let { center ->
                selectedCenter =
                    PrimaryCenterSelection(center.id, center.name, center.state?.name, center.address)
                _suggestions.value = listOf(center)
            }
        }
    }

    fun fetchCandidates(activity: FragmentActivity) {
        submit(
            FetchPrimaryCenterCandidatesUseCase.Request(activity),
            FetchPrimaryCenterCandidatesUseCase::class.java,
            _candidates
        )
    }

    fun selectCenter(
        center: SuggestCenterItem,
        index: Int
    ) {
        selectedCenter =
            PrimaryCenterSelection(
                center.id,
                center.name,
                center.state?.name,
                center.address
            )
        // The index is used only for tracking, and it is overwritten on every call.
        selectedIndex = index
    }

    fun selectFirstCenter(
        activity: FragmentActivity,
        centers: List<SuggestCenterItem>,
        checkIn: Boolean
    ) {
        // Auto-selects only when the list is non-empty and either check-in was requested or the
        // current region code is New Zealand's. The first center becomes the selection and a
        // check-in is started for it, and that check-in feeds isInCenter.
        if (centers.isNotEmpty() && (checkIn || regionSelectionManager.currentRegion() == Region.NewZealand.code)) {
            centers.first().run {
                selectedCenter = PrimaryCenterSelection(id, name, state?.name, address)
                checkInCenter(activity, id)
            }
        }
    }

    fun confirmSelection() {
        // Records that the choice was confirmed from the full list, which switches the tracked
        // method to SHOW_ALL.
        showAll = true
        selectedCenter?.name?.let {
            _centerName.value = it
        }
    }

    fun submitSelection() {
        // A manual submission, so it is tracked as non-automatic.
        updatePrimaryCenter(false)
    }

    private fun checkInCenter(activity: FragmentActivity, centerId: String) {
        submit(
            CheckInCenterPresenceUseCase.CheckInCenterRequest(activity, centerId),
            CheckInCenterPresenceUseCase::class.java,
            _isInCenter
        )
    }

    private fun updatePrimaryCenter(isInCenter: Boolean) {
        // Tracking runs before the null check, so an event is recorded even when no center is
        // selected and nothing is submitted.
        trackSelection(isInCenter)
        selectedCenter?.let { selected ->
            submit(
                UpdatePrimaryCenterUseCase.Request(
                    PrimaryCenter(
                        name = selected.name,
                        centerId = selected.id,
                        state = selected.state
                    )
                ),
                UpdatePrimaryCenterUseCase::class.java,
                _checkInResults
            )
        }
    }

    // Reports how the center was chosen: automatically, from the full list, or by its position
    private fun trackSelection(auto: Boolean) {
        // For example, with auto false, showAll false and selectedIndex 2, the method is "3". With
        // auto true it is "0" regardless of the other two.
        val method = when {
            auto -> AUTO
            showAll -> SHOW_ALL
            else -> (selectedIndex + 1).toString()
        }
        workflowManager.trackWorkflowEvent(
            WorkflowName.ONBOARDING_PRIMARY_CENTER,
            mapOf(ParameterName.METHOD to method)
        )
    }

    companion object {
        private const val AUTO = "0"
        private const val SHOW_ALL = "showAll"
    }
}
