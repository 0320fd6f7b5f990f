/*
 * Drives a number-plate registration screen: it chooses Australian or New Zealand wording and
 * state handling from the selected region, holds the typed plate, chosen state and optional centre
 * in LiveData, and combines them into one enable flag for the submit button. startWorkflow opens
 * the analytics workflow, sets registeredIn and submits the location check, whose result gates
 * centre search. Centre search results feed populateCentreNames, refreshCentres and
 * updateSelectedCentreLabels, which all reserve list position 0 for a "not now" entry and map
 * position i to result i-1. registerPlate submits the upper-cased plate, region and resolved
 * centre slug, and endWorkflow closes the analytics workflow.
 */
package com.brarelix.jalrovia.onboarding.addplate

import result.ArchiveGiftCardResult
import region.RegionSelectionManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.CheckPreciseLocationEnabledUseCase
import com.brarelix.jalrovia.onboarding.R
import app.tracking.AnalyticsClient
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import account.AccountManager
import java.util.Locale

/**
 * The four use cases go only to the base class; this class reaches each one through submit by its
 * class, with the given LiveData receiving the result.
 */
class RegisterNumberPlateViewModel(
    useCase: RegisterPlateUseCase,
    getCentresForRegionUseCase: FindCentersForRegisterPlateUseCase,
    isLocationEnabledUseCase: CheckPreciseLocationEnabledUseCase,
    checkCenterPresenceUseCase: CheckCenterPresenceUseCase,
    private val analyticsClient: AnalyticsClient,
    private val accountManager: AccountManager,
    private val regionSelectionManager: RegionSelectionManager,
    private val featureManager: FeatureManager
) :
    UseCaseViewModel(
        useCase,
        getCentresForRegionUseCase,
        isLocationEnabledUseCase,
        checkCenterPresenceUseCase
    ) {

    /**
     * Null until startWorkflow and again after endWorkflow; registerPlate passes whichever value
     * is current.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null
    /**
     * Set by applyAustralianState, applyNewZealandState or selectState; reading it before any of
     * these throws UninitializedPropertyAccessException.
     */
    private lateinit var registeredIn: RegisteredIn

    /**
     * When false, the state check in refreshEnableButton always passes.
     */
    private var isAu = false

    /**
     * Kept private but handed out mutable by getNumberPlate, so outside writes still reach the
     * enable mediator.
     */
    private val numberPlate = MutableLiveData<String?>()
    /**
     * These three hold string resource IDs, not text.
     */
    val titleText = MutableLiveData<Int>()
    val bodyText = MutableLiveData<Int>()
    val buttonText = MutableLiveData<Int>()
    /**
     * Holds an AusState enum name such as "NSW", or null in New Zealand mode.
     */
    val selectedState = MutableLiveData<String?>()
    /**
     * Holds either a centre title or the "not now" text; getSelectedCentreId turns it back into a
     * slug.
     */
    private val selectedCentre = MutableLiveData<String?>()
    val selectedCentreLabel = MutableLiveData<String?>()
    val stateVisibility = MutableLiveData<Int>()
    val centreSearchActive = MutableLiveData<Boolean>()

    private val registerResult = MutableLiveData<RegisterPlateResult?>()
    val registerResults: LiveData<RegisterPlateResult?>
        get() = registerResult

    /**
     * When the Boolean is true, refreshCentres preselects the first centre (index 1); otherwise it
     * preselects "not now" (index 0).
     */
    private val centreSearchResult = MutableLiveData<Pair<List<FindCentersForRegisterPlateUseCase.CenterInfo>, Boolean>?>()
    val centreSearchResults: LiveData<Pair<List<FindCentersForRegisterPlateUseCase.CenterInfo>, Boolean>?>
        get() = centreSearchResult

    private val enableButtonMediator = MediatorLiveData<Boolean>()
    val enableButton: LiveData<Boolean>
        get() = enableButtonMediator

    val stateNames = MutableLiveData<Array<String>>()
    val centreNames = MutableLiveData<Array<CharSequence>?>()

    val centreSearchLoading = MutableLiveData<Boolean>()
    private val locationEnabled = MutableLiveData<Boolean?>()
    /**
     * Each new location result is wrapped in a fresh ArchiveGiftCardResult LiveData.
     */
    val locationEnabledState: LiveData<ArchiveGiftCardResult> =
        locationEnabled.switchMap {
            MutableLiveData<ArchiveGiftCardResult>(
                ArchiveGiftCardResult(
                    it
                )
            )
        }

    init {
        enableButtonMediator.addSource(isLoading) { refreshEnableButton() }
        enableButtonMediator.addSource(numberPlate) { refreshEnableButton() }
        enableButtonMediator.addSource(selectedState) { refreshEnableButton() }
        // The flag is read once at construction, so centre changes retrigger the button check only
        // if the feature was on then.
        if (isParkedInCandidateSelectionEnabled())
            enableButtonMediator.addSource(selectedCentre) { refreshEnableButton() }
    }

    private fun isParkedInCandidateSelectionEnabled() =
        featureManager.isEnabled(Feature.ParkedInCandidateCenterSelectionIsEnabled)

    private fun applyAustralianState() {
        isAu = true
        stateVisibility.value = View.VISIBLE
        val profile = accountManager.getProfileStatus()
        // Falls back to NSW when the profile, the plus data, the primary centre or its state is
        // missing or does not match an AusState.
        val defaultState = AusState.fromValue(profile?.jalroviaPlus?.primaryCentre?.state)
            ?: DEFAULT_STATE
        registeredIn = RegisteredIn.AU(defaultState)
        selectedState.value = defaultState.name
        titleText.value = R.string.enter_plate_title_au
        bodyText.value = R.string.enter_plate_body_au
        buttonText.value = R.string.enter_plate_button_au
    }

    private fun applyNewZealandState() {
        isAu = false
        // New Zealand hides the state picker and switches off centre search, so neither is
        // required for the button.
        stateVisibility.value = View.GONE
        centreSearchActive.value = false
        registeredIn = RegisteredIn.NZ
        selectedState.value = null
        titleText.value = R.string.enter_plate_title_nz
        bodyText.value = R.string.enter_plate_body_nz
        buttonText.value = R.string.enter_plate_button_nz
    }

    private fun refreshEnableButton() {
        // Loading must be exactly false; a null loading value counts as invalid. For example,
        // plate "AB1" with loading null gives false.
        val numberValid = numberPlate.value?.let { it.isNotEmpty() && isLoading.value == false } ?: false
        val stateValid = if (isAu) selectedState.value?.isNotEmpty() ?: false else true
        // A centre is required only while the feature is on and search is active; the "not now"
        // text counts as a valid choice.
        val centreValid = if (isParkedInCandidateSelectionEnabled() && centreSearchActive.value == true) {
            selectedCentre.value?.isNotEmpty() ?: false
        } else true

        enableButtonMediator.value = numberValid && stateValid && centreValid
    }

    /**
     * "Not now" yields no centre id; otherwise the first result with the same title supplies its
     * slug, and an unmatched title gives null.
     */
    private fun getSelectedCentreId(context: Context) =
        when (selectedCentre.value) {
               context.getString(R.string.selected_centre_not_now) ->
                   null
               else ->
                   centreSearchResult.value?.first?.find { it.title == selectedCentre.value }
                       ?.let { it.slug }
           }

    /**
     * Returns -1 when the title is absent from a non-null list and 0 only when the list is null;
     * positions include the "not now" entry at 0.
     */
    fun getSelectedCentreIndex() =
        centreNames.value?.map { it.toString() }?.indexOf(selectedCentre.value ?: "") ?: 0

    /**
     * The ordinal matches the index selectState uses, since both follow AusState.values() order.
     */
    fun getSelectedStateIndex() = (AusState.fromValue(selectedState.value) ?: DEFAULT_STATE).ordinal

    companion object {

        private val DEFAULT_STATE = AusState.NSW

        private const val NUMBER_PLATE_KEY = "number_plate"
        private const val SELECTED_STATE_KEY = "selected_state"
    }

    /**
     * An empty result list hides centre search; a null list does not, and with location on it
     * falls through to preselect "not now".
     */
    fun refreshCentres(activity: FragmentActivity) {
        when {
            centreSearchResult.value?.first?.isEmpty() == true -> {
                centreSearchActive.value = false
                return
            }
            locationEnabled.value == true -> {
                centreSearchActive.value = true
                centreSearchLoading.value = false
                if (centreSearchResult.value?.second == true) {
                    updateSelectedCentreLabels(
                        1,
                        activity
                    )
                } else {
                    updateSelectedCentreLabels(
                        0,
                        activity
                    )
                }
            }
            else -> centreSearchLoading.value = false
        }
    }

    fun startWorkflow(
        activity: FragmentActivity,
        analyticsContext: Map<String, Any>
    ) {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.PARKING_ADD_PLATE, analyticsContext)
        // Shown until a centre is picked through updateSelectedCentreLabels.
        selectedCentreLabel.value = activity.getString(R.string.selected_centre_hint)
        centreSearchLoading.value = true
        requestLocation(activity)
        when (regionSelectionManager.getSelectedRegion()) {
            Region.Australia -> applyAustralianState()
            Region.NewZealand -> applyNewZealandState()
        }
    }

    fun populateCentreNames(context: Context) {
        // With no search result the list stays null, so the "not now" entry is not added either.
        val centreNames = centreSearchResult.value?.first?.map { it.title }?.toMutableList<CharSequence>()

        val notNowText = SpannableString(context.getString(R.string.selected_centre_not_now))
        notNowText.setSpan(StyleSpan(Typeface.BOLD), 0, notNowText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Inserting at 0 shifts every centre by one, which is why other methods read results[i -
        // 1].
        centreNames?.add(0, notNowText)
        this.centreNames.value =  centreNames?.toTypedArray()
    }

    fun populateStateNames(context: Context) {
        // The array order matches AusState.values(), so a picker index can go straight to
        // selectState.
        stateNames.value = AusState.values().map { context.getString(it.labelRes) }.toTypedArray()

    }

    fun onRegisterResult(result: RegisterPlateResult) {
        if (result is RegisterPlateResult.Success) {
            // Clearing the plate after success makes the mediator recompute and disable the
            // button.
            numberPlate.value = null
        }
    }

    /**
     * For example, index 2 shows and stores the second result's title, while 0 stores the "not
     * now" text; an index beyond the list throws.
     */
    fun updateSelectedCentreLabels(centreIdx: Int, context: Context) {
        selectedCentreLabel.value =
            when (centreIdx) {
                0 ->
                    context.getString(R.string.selected_centre_not_now)
                else -> context.getString(
                    R.string.selected_centre_display,
                    (centreSearchResult.value?.first?.get(centreIdx - 1)?.title)
                )
            }
        // The raw title is stored separately from the formatted label, because getSelectedCentreId
        // matches on the title.
        selectedCentre.value =
            when (centreIdx) {
                0 ->
                    context.getString(R.string.selected_centre_not_now)
                else -> {
                    centreSearchResult.value?.first?.get(centreIdx - 1)?.title
                }
            }
    }

    fun selectState(
        context: Context,
        stateIdx: Int
    ) {
        // An index outside the AusState range throws; the stored value is the enum name, not
        // the display label.
        val state = AusState.values()[stateIdx]
        registeredIn = RegisteredIn.AU(state)
        selectedState.value = state.name
    }

    fun registerPlate(context: Context) {
        // Locale.ROOT keeps the upper-casing independent of the device language; "abc123" becomes
        // "ABC123", and a null plate stays null.
        submit(
            request = RegisterPlateUseCase.Request(
                numberPlate = numberPlate.value?.toUpperCase(
                    Locale.ROOT
                ),
                registeredIn = registeredIn,
                analyticsWorkflow = analyticsWorkflow,
                centreId = getSelectedCentreId(
                    context
                )
            ),
            useCaseClass = RegisterPlateUseCase::class.java,
            result = registerResult
        )
    }

    fun endWorkflow() {
        analyticsWorkflow?.finish(analyticsClient)
        analyticsWorkflow = null
    }

    fun searchCentres(activity: FragmentActivity) {
        if (isParkedInCandidateSelectionEnabled()) {
            // Set before results arrive, so the button stays disabled until a centre or "not now"
            // is chosen.
            centreSearchActive.value = true

            submit(
                request = FindCentersForRegisterPlateUseCase.SearchInput(
                    activity = activity,
                    stateIdx = selectedState.value,
                    locationEnabled = locationEnabled.value ?: false
                ),
                useCaseClass = FindCentersForRegisterPlateUseCase::class.java,
                result = centreSearchResult
            )
        } else {
            centreSearchActive.value = false
        }
    }

    fun searchCentresIfLocationKnown(activity: FragmentActivity) {
        // Runs only once the location check has produced a value, including false.
        if (locationEnabled.value != null) {
            searchCentres(activity)
        }
    }

    private fun requestLocation(activity: FragmentActivity) {
        submit(
            request = CheckPreciseLocationEnabledUseCase.PreciseLocationRequest(activity),
            useCaseClass = CheckPreciseLocationEnabledUseCase::class.java,
            result = locationEnabled
        )
    }

    /**
     * Keys missing from the bundle leave the current values untouched; the restored state is an
     * enum name, as saveState stored it.
     */
    override fun restoreState(savedState: Bundle) {
        savedState.getString(NUMBER_PLATE_KEY)?.let { numberPlate.value = it }
        savedState.getString(SELECTED_STATE_KEY)?.let { selectedState.value = it }
    }

    /**
     * Null values are skipped, so a cleared plate or a New Zealand session saves no entry for that
     * key.
     */
    override fun saveState(outState: Bundle) {
        numberPlate.value?.let { outState.putString(NUMBER_PLATE_KEY, it) }
        selectedState.value?.let { outState.putString(SELECTED_STATE_KEY, it) }
    }

    fun getNumberPlate(): MutableLiveData<String?> = numberPlate
}
