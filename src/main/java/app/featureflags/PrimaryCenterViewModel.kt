/*
 * Holds the onboarding choice of a primary center and saves it, reporting the outcome to the
 * workflow tracker under ONBOARDING_PRIMARY_CENTER. The chosen center lives in preferredCenter,
 * set by selectCenter, loadCurrentCenter or onCentersSuggested. confirmSelection, or a true promo
 * result after onCentersSuggested, passes it to ChangePrimaryCenter through submit. Before each
 * save, trackSelectionMethod adds the METHOD parameter, and the save result handed to
 * primaryCenterTrigger becomes a recordSuccess or recordFailure call. The switchMap side effects
 * run only while their LiveData has an active observer, so the screen must observe
 * getPrimaryCenterState and getPromoCheckInState.
 */
package app.featureflags

import analytics.WorkflowTracker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.centerselection.CenterPresenceManager
import app.centerselection.usecase.ChangePrimaryCenter
import app.centerselection.usecase.FetchPreferredCenters
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase.PreferredCenters
import com.brarelix.jalrovia.promos.usecase.LoadPromosUseCase

class PrimaryCenterViewModel(
    private val workflowManager: WorkflowTracker,
    private val centerPresenceManager: CenterPresenceManager,
    private val regionSelectionManager: RegionSelectionManager,
    updatePrimaryCenterUseCase: ChangePrimaryCenter,
    fetchPrimaryCenterCandidatesUseCase: FetchPreferredCenters,
    checkInCenterPresenceUseCase: LoadPromosUseCase
) : BaseViewModel(
    updatePrimaryCenterUseCase,
    fetchPrimaryCenterCandidatesUseCase,
    checkInCenterPresenceUseCase
) {

    private val primaryCenterTrigger: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Maps each save result to a tracker call and re-emits it unchanged: true reports success, and
     * false reports a failure with no reason.
     */
    private val primaryCenterState: LiveData<Boolean> = primaryCenterTrigger.switchMap { saved ->
        if (saved) {
            workflowManager.recordSuccess(WorkflowName.ONBOARDING_PRIMARY_CENTER, null)
        } else {
            workflowManager.recordFailure(WorkflowName.ONBOARDING_PRIMARY_CENTER, null, null)
        }

        MutableLiveData(saved)
    }

    private val selectedSlug: MutableLiveData<String> = MutableLiveData()
    private val selectedSlugState: LiveData<String> = selectedSlug

    private val suggestedCenters: MutableLiveData<List<SuggestCenterItem>> = MutableLiveData()
    private val suggestedCentersState: LiveData<List<SuggestCenterItem>> = suggestedCenters

    private val checkInTrigger: MutableLiveData<PreferredCenters> = MutableLiveData()
    private val checkInState: LiveData<PreferredCenters> = checkInTrigger

    private val promoTrigger = MutableLiveData<Boolean>()
    /**
     * A true result from LoadPromosUseCase saves the preferred center at once with fromCheckIn
     * set, so METHOD becomes "0"; false only passes through.
     */
    private val promoState: LiveData<Boolean> = promoTrigger.switchMap { toggled ->
        if (toggled) {
            saveSelectedCenter(true)
        }
        MutableLiveData(toggled)
    }

    private var preferredCenter: PreferredCenter? = null
    private var showingAll = false
    private var selectedIndex = 0

    fun getPrimaryCenterState(): LiveData<Boolean> = primaryCenterState

    fun getSelectedSlug(): LiveData<String> = selectedSlugState

    fun getSuggestedCenters(): LiveData<List<SuggestCenterItem>> = suggestedCentersState

    fun getCheckInState(): LiveData<PreferredCenters> = checkInState

    fun getPromoCheckInState(): LiveData<Boolean> = promoState

    /**
     * Marks the choice as made from the full list, so trackSelectionMethod reports "showAll", and
     * republishes the current preferred slug, if any, to getSelectedSlug observers.
     */
    fun showAll() {
        showingAll = true
        preferredCenter?.apply {
            slug?.let { selectedSlug.value = it }
        }
    }

    fun confirmSelection() {
        saveSelectedCenter()
    }

    fun onCentersSuggested(
        activity: FragmentActivity,
        centers: List<SuggestCenterItem>,
        showingAll: Boolean
    ) {
        // Only the first center is used, and only when the full list is showing or the current
        // region is New Zealand. An empty list or another region leaves preferredCenter unchanged
        // and starts no promo check.
        if (centers.isNotEmpty() && (showingAll || regionSelectionManager.currentRegion() == Region.NewZealand)) {
            val center = centers[0]

            preferredCenter = PreferredCenter(
                center.slug,
                center.title,
                center.state?.name,
                center.features
            )

            checkInCenterPresence(activity, center.slug)
        }
    }

    fun selectCenter(center: SuggestCenterItem, index: Int) {
        preferredCenter = PreferredCenter(
            center.slug,
            center.title,
            center.state?.name,
            center.features
        )
        selectedIndex = index
    }

    fun loadCurrentCenter() {
        centerPresenceManager.selectedCenter?.let { center ->
            SuggestCenterItem.create(center = center)?.let { item ->
                preferredCenter = PreferredCenter(
                    item.slug,
                    item.title,
                    item.state?.name,
                    item.features
                )
                // If there is no selected center or SuggestCenterItem.create gives null, neither
                // preferredCenter nor the suggestions change.
                suggestedCenters.value = listOf(item)
            }
        }
    }

    fun startOnboardingWorkflow() {
        // Calls unregister before the selection flow starts. With DefaultAnalyticsWorkflowManager
        // this stores a fresh workflow under the name, which later begin and record calls act on.
        workflowManager.unregister(WorkflowName.ONBOARDING_PRIMARY_CENTER)
    }

    fun isRegionSelected(): Boolean = regionSelectionManager.isRegionSelected

    fun fetchPrimaryCenterCandidates(activity: FragmentActivity) {
        submit(
            FetchPreferredCenters.Input(activity),
            FetchPreferredCenters::class.java,
            checkInTrigger
        )
    }

    private fun checkInCenterPresence(activity: FragmentActivity, centerSlug: String) {
        submit(
            LoadPromosUseCase.LoadPromosInput(activity, centerSlug),
            LoadPromosUseCase::class.java,
            promoTrigger
        )
    }

    private fun saveSelectedCenter(fromCheckIn: Boolean = false) {
        trackSelectionMethod(fromCheckIn)
        // With no preferred center nothing is submitted and no result reaches
        // primaryCenterTrigger, although the METHOD parameter has already been added above.
        if (preferredCenter != null) {
            submit(
                ChangePrimaryCenter.Input(
                    PrimaryCenter(
                        preferredCenter!!.slug,
                        preferredCenter!!.name,
                        preferredCenter!!.state
                    )
                ),
                ChangePrimaryCenter::class.java,
                primaryCenterTrigger
            )
        }
    }

    private fun trackSelectionMethod(fromCheckIn: Boolean) {
        // Example: selectedIndex 2 gives "3", and the default 0 gives "1". Once showAll has been
        // called the value is "showAll" whatever the index, and a check-in save sends "0" instead.
        val method = when {
            showingAll -> "showAll"
            else -> (selectedIndex + 1).toString()
        }

        workflowManager.begin(
            WorkflowName.ONBOARDING_PRIMARY_CENTER,
            mapOf(ParameterName.METHOD to if (fromCheckIn) "0" else method)
        )
    }

    companion object
}
