/*
 * Drives an add-plate onboarding screen: it collects a plate number, an Australian state and an
 * optional centre, then submits them through AddPlateUseCase. startAddPlateFlow opens an analytics
 * workflow, starts a location check and fills region-specific text and the registration target.
 * The view then calls fetchCentres, populateCentreNames and updateCentreSelection in turn to load,
 * list and preselect centres. In the centre list, index 0 is a bold "not now" entry, so centre
 * indices are one higher than positions in centresResult. enableButton is recomputed whenever the
 * loading flag, plate, state or (when the feature is on) centre inputs change.
 */
package com.brarelix.jalrovia.onboarding.addplate

import app.account.UserProfileService
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.onboarding.R
import app.environment.RegionSelectionManager
import app.lifecycle2.Event
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.location.LocationRequestUseCase
import app.tracking.AnalyticsClient

class AddPlateViewModel2(
        useCase: AddPlateUseCase,
        getCentresForRegionUseCase: CenterSelectionUseCase,
        isLocationEnabledUseCase: LocationRequestUseCase,
        checkCenterPresenceUseCase: CheckCenterPresenceUseCase,
        private val analyticsClient: AnalyticsClient,
        private val accountManager: UserProfileService,
        private val regionSelectionManager: RegionSelectionManager,
        private val featureManager: FeatureManager,
) : BaseViewModel(
        useCase,
        getCentresForRegionUseCase,
        isLocationEnabledUseCase,
        checkCenterPresenceUseCase,
) {
    val plateNumber = MutableLiveData<String?>()
    val titleRes = MutableLiveData<Int>()
    val bodyRes = MutableLiveData<Int>()
    val buttonRes = MutableLiveData<Int>()
    val selectedState = MutableLiveData<String?>()
    val selectedCentreHint = MutableLiveData<String>()
    val stateVisibility = MutableLiveData<Int>()
    val centreSelectionVisible = MutableLiveData<Boolean>()

    private val mutableRegistrationState = MutableLiveData<RegisterPlateResult>()
    val registrationState: LiveData<RegisterPlateResult> = mutableRegistrationState

    /**
     * Set only by configureForAustralia, configureForNewZealand or selectState, so calling
     * submitPlate before startAddPlateFlow throws UninitializedPropertyAccessException.
     */
    private lateinit var registeredIn: RegisteredIn

    /**
     * The first element is the centre list; updateCentreSelection reads the second as whether to
     * preselect the first centre.
     */
    private val centresResult = MutableLiveData<Pair<List<CenterSelectionUseCase.CenterInfo>, Boolean>>()
    val centres: LiveData<Pair<List<CenterSelectionUseCase.CenterInfo>, Boolean>> = centresResult

    /**
     * Holds either a centre title or the localized "not now" text, never a slug.
     */
    private val selectedCentre = MutableLiveData<String?>()
    val centreNames = MutableLiveData<Array<CharSequence>>()
    val stateNames = MutableLiveData<Array<String>>()
    val loadingCentres = MutableLiveData<Boolean>()

    private val isLocationEnabled = MutableLiveData<Boolean>()
    /**
     * Each new location result produces a fresh LiveData holding Event(value).
     */
    val locationState = isLocationEnabled.switchMap {
        MutableLiveData(Event(it))
    }

    /**
     * Position of the selected title within centreNames, which includes the "not now" entry. For
     * example, names ["Not now", "A", "B"] with "B" selected give 2. It returns 0 before the names
     * are populated, and -1 when the selection is not in the list.
     */
    val selectedCentreIndex: Int
        get() {
            return when (val centres = centreNames.value?.map { it.toString() }) {
                null -> 0
                else -> centres.indexOf(selectedCentre.value ?: "")
            }
        }
    /**
     * Falls back to the NSW ordinal when the state is unset or cannot be parsed.
     */
    val selectedStateIndex get() = (AusState.parse(selectedState.value) ?: defaultState).ordinal

    private val enableButtonMediator = MediatorLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = enableButtonMediator

    private var analyticsWorkflow: AnalyticsWorkflow? = null

    /**
     * Only Australia requires a state before the button is enabled.
     */
    private var isAustralia = false

    fun startAddPlateFlow(activity: FragmentActivity, analyticsContext: Map<ParameterName, Any?>) {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.PARKING_ADD_PLATE, analyticsContext)
        selectedCentreHint.value = activity.getString(R.string.selected_centre_hint)

        // Stays true until updateCentreSelection clears it.
        loadingCentres.value = true
        checkLocationEnabled(activity)

        when (regionSelectionManager.currentRegion) {
            Region.Australia -> configureForAustralia()
            Region.NewZealand -> configureForNewZealand()
        }
    }

    private fun configureForAustralia() {
        isAustralia = true
        stateVisibility.value = View.VISIBLE

        // Any missing link in the profile chain, or an unparsable state, yields defaultState.
        val primaryCentreState = AusState.parse(accountManager.profileStatus?.jalroviaPlus?.primaryCentre?.state)
                ?: defaultState

        registeredIn = RegisteredIn.AU(primaryCentreState)
        selectedState.value = primaryCentreState.name

        titleRes.value = R.string.enter_plate_title_au
        bodyRes.value = R.string.enter_plate_body_au
        buttonRes.value = R.string.enter_plate_button_au
    }

    private fun configureForNewZealand() {
        isAustralia = false
        stateVisibility.value = View.GONE
        centreSelectionVisible.value = false

        registeredIn = RegisteredIn.NZ
        selectedState.value = null

        titleRes.value = R.string.enter_plate_title_nz
        bodyRes.value = R.string.enter_plate_body_nz
        buttonRes.value = R.string.enter_plate_button_nz
    }


    /**
     * Centre sources are added only if the feature flag is on when the object is built; turning
     * the flag on later adds no sources.
     */
    init {
        enableButtonMediator.addSource(isLoading, ::onLoadingChanged)
        enableButtonMediator.addSource(plateNumber, ::onPlateChanged)
        enableButtonMediator.addSource(selectedState, ::onStateChanged)
        if (isCandidateCentreSelectionEnabled()) {
            enableButtonMediator.addSource(selectedCentre, ::onCentreChanged)
            enableButtonMediator.addSource(centreSelectionVisible) { updateEnableState() }
        }
    }

    /**
     * Nulling the workflow makes repeat calls do nothing.
     */
    fun endAnalyticsWorkflow() {
        analyticsWorkflow?.complete(analyticsClient)
        analyticsWorkflow = null
    }

    /**
     * Uses the current state and location result, treating a location result that has not arrived
     * yet as disabled.
     */
    fun fetchCentres(activity: FragmentActivity){
        if(isCandidateCentreSelectionEnabled()) {
            centreSelectionVisible.value = true
            submit(
                    CenterSelectionUseCase.Input(
                            activity,
                            selectedState.value,
                            isLocationEnabled.value ?: false
                    ),
                    CenterSelectionUseCase::class.java,
                    centresResult
            )
        } else {
            centreSelectionVisible.value = false
        }
    }

    /**
     * Skips fetching until the location check started in startAddPlateFlow has posted a value.
     */
    fun refreshCentres(activity: FragmentActivity) {
        if (isLocationEnabled.value != null) {
            fetchCentres(activity)
        }
    }

    private fun onLoadingChanged(@Suppress("UNUSED_PARAMETER") loading: Boolean) {
        updateEnableState()
    }

    private fun onPlateChanged(@Suppress("UNUSED_PARAMETER") plate: String?) {
        updateEnableState()
    }

    private fun onStateChanged(@Suppress("UNUSED_PARAMETER") state: String?) {
        updateEnableState()
    }

    private fun onCentreChanged(@Suppress("UNUSED_PARAMETER") centre: String?) {
        updateEnableState()
    }

    /**
     * The button is enabled only if the plate is non-empty, loading is exactly false, Australia
     * has a state, and a visible centre picker has a selection. A null loading value keeps it
     * disabled. Example: New Zealand, plate "ABC", loading false and picker hidden gives true.
     */
    private fun updateEnableState() {
        enableButtonMediator.value = !plateNumber.value.isNullOrEmpty() &&
                isLoading.value == false &&
                (!isAustralia || !selectedState.value.isNullOrEmpty()) &&
                (!(isCandidateCentreSelectionEnabled() && centreSelectionVisible.value == true) || !selectedCentre.value.isNullOrEmpty())
    }

    private fun isCandidateCentreSelectionEnabled() = featureManager.isEnabled(Feature.ParkedInCandidateCenterSelectionIsEnabled)

    /**
     * Returns the matching centre's slug, or null for "not now", for no result or for no title
     * match.
     */
    private fun findSelectedCentreName(context: Context) : String? {
        return if (selectedCentre.value == context.getString(R.string.selected_centre_not_now)) {
            null
        } else {
            centresResult.value?.let {
                it.first?.find { centreInfo ->
                    centreInfo.title == selectedCentre.value
                }?.slug
            }
        }
    }

    /**
     * An empty list hides the picker. With location on, the picker is shown and a choice is
     * preselected. With location off or unknown, only the spinner stops and visibility is left as
     * it was.
     */
    fun updateCentreSelection(activity: FragmentActivity){
        if (centresResult.value?.first?.isEmpty() == true) {
            centreSelectionVisible.value = false
        } else if(isLocationEnabled.value == true) {
            centreSelectionVisible.value = true
            loadingCentres.value = false
            // preselect the first centre when flagged, otherwise 'not now'
            if (centresResult.value?.second == true) {
                // Index 1 is the first real centre because of the "not now" offset.
                updateSelectedCentre(1, activity)
            } else {
                updateSelectedCentre(0, activity)
            }
        } else {
            loadingCentres.value = false
        }
    }

    private fun checkLocationEnabled(activity: FragmentActivity) {
        submit(
                LocationRequestUseCase.LocationRequestInput(activity),
                LocationRequestUseCase::class.java,
                isLocationEnabled
        )
    }

    /**
     * Stays null when no centres have loaded; otherwise the bold "not now" entry is inserted ahead
     * of all titles.
     */
    fun populateCentreNames(context: Context) {
        centreNames.value = centresResult.value?.first
                ?.map { it.title }
                ?.toMutableList<CharSequence>()
                ?.apply {
                    val notNow = SpannableString(context.getString(R.string.selected_centre_not_now))
                    notNow.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            notNow.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    this.add(0, notNow)
                }?.toTypedArray()
    }

    fun populateStateNames(context: Context) {
        // Names follow AusState ordinal order, so a list position matches both selectState's index
        // and selectedStateIndex.
        stateNames.value = AusState.values().map { context.getString(it.shortNameRes) }.toTypedArray()
    }

    /**
     * Clearing the plate on success also disables the button through the mediator.
     */
    fun onRegisterResult(result: RegisterPlateResult) {
        if (result is RegisterPlateResult.Success) {
            plateNumber.value = null
        }
    }

    /**
     * Index 0 means "not now"; any other index reads centres[index - 1], so indices above the
     * centre count throw IndexOutOfBoundsException. The hint and the stored selection are updated
     * together.
     */
    fun updateSelectedCentre(index: Int, context: Context) {
        val notNow = index == 0

        selectedCentreHint.value = if (notNow) context.getString(R.string.selected_centre_not_now) else context.getString(
                R.string.selected_centre_display,
                centresResult.value?.first?.get(index - 1)?.title
        )
        selectedCentre.value = if (notNow) context.getString(R.string.selected_centre_not_now) else centresResult.value?.first?.get(
                index - 1
        )?.title
    }

    fun selectState(context: Context, index: Int) {
        // The index must be within AusState.values(), or this throws
        // ArrayIndexOutOfBoundsException.
        val state = AusState.values()[index]

        registeredIn = RegisteredIn.AU(state)
        // Stores the display short name, not the enum name that configureForAustralia stores.
        selectedState.value = context.getString(state.shortNameRes)
    }

    /**
     * Only the plate and state text are restored; a missing key leaves the current value
     * unchanged.
     */
    override fun restoreState(bundle: Bundle) {
        bundle.getString(NUMBER_PLATE_STATE)?.let(plateNumber::setValue)
        bundle.getString(SELECTED_STATE_STATE)?.let(selectedState::setValue)
    }

    override fun saveState(bundle: Bundle) {
        plateNumber.value?.let { bundle.putString(NUMBER_PLATE_STATE, it) }
        selectedState.value?.let { bundle.putString(SELECTED_STATE_STATE, it) }
    }

    /**
     * The plate is uppercased before submission, and the outcome is posted to registrationState.
     */
    fun submitPlate(context: Context) {
        submit(
                AddPlateUseCase.Input(
                        plateNumber.value?.uppercase(),
                        registeredIn,
                        analyticsWorkflow,
                        findSelectedCentreName(context)
                ), AddPlateUseCase::class.java, mutableRegistrationState
        )
    }

    companion object {
        /**
         * Used when the profile gives no usable primary-centre state.
         */
        private val defaultState = AusState.NSW

        private const val NUMBER_PLATE_STATE = "number_plate"
        private const val SELECTED_STATE_STATE = "selected_state"
    }
}
