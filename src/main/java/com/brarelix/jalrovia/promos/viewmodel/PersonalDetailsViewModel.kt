/*
 * Holds the personal-details form for entering a promo competition. Fetched details land in
 * detailsState, and the visibility, button-enable, full-name and state LiveData are all derived
 * from it. setArgs must run before redeemPromo, which otherwise only logs the attempt and returns.
 * The competition result is merged with the stored promo content into a PromoDisplayResult.
 */
package com.brarelix.jalrovia.promos.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.promos.model.Name
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.ui.details.PersonalDetailsArgs
import com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase
import com.brarelix.jalrovia.promos.usecase.FetchPersonalDetailsUseCase
import promodata.PersonalDetailsState
import promodata.PromoContentDetails
import app.tracking.AnalyticsClient

class PersonalDetailsViewModel(
    private val analyticsClient: AnalyticsClient,
    fetchPersonalDetailsUseCase: FetchPersonalDetailsUseCase,
    enterCompetitionUseCase: EnterCompetitionUseCase
) : UseCaseViewModel(fetchPersonalDetailsUseCase, enterCompetitionUseCase) {

    /**
     * SUCCESS is matched exactly against the result status, and KEY_STATE is the params key for
     * the selected state.
     */
    companion object {
        private const val SUCCESS = "SUCCESS"
        private const val KEY_STATE = "state"
    }

    private var args: PersonalDetailsArgs? = null
    private var personalDetails: PromoContentDetails? = null

    private val detailsState = MutableLiveData<PersonalDetailsState>()

    /**
     * Each detailsState emission yields VISIBLE when its state is non-null and GONE otherwise.
     */
    val ausStateVisibility: LiveData<Int> = detailsState.switchMap {
        if (it.state != null) {
            MutableLiveData(View.VISIBLE)
        } else {
            MutableLiveData(View.GONE)
        }
    }

    /**
     * Each detailsState emission overwrites this value, including one made by setName, so a choice
     * written by setSelectedState is replaced by detailsState's own state.
     */
    val state: MutableLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(detailsState) { value = it.state }
    }

    /**
     * Only the fetched or set Name controls this, so text typed through setFullName never changes
     * it.
     */
    val enableButton: LiveData<Boolean> = detailsState.switchMap {
        MutableLiveData(it.name.fullName != null)
    }

    val fullName: MutableLiveData<String> = MediatorLiveData<String>().apply {
        // A null fullName leaves the previous value in place rather than clearing it.
        addSource(detailsState) { details -> details.name.fullName?.let { value = it } }
    }

    private val competitionResult = MutableLiveData<PromosEventResult>()
    /**
     * A result that arrives while personalDetails is null is dropped, because toPromoDisplayResult
     * returns null.
     */
    val promoDisplayResult: MediatorLiveData<PromoDisplayResult> = MediatorLiveData<PromoDisplayResult>().apply {
        addSource(competitionResult) { result ->
            toPromoDisplayResult(result)?.let { value = it }
        }
    }

    private val competitionStatus = MutableLiveData<Result<Unit>>()
    val competitionStatusView: LiveData<Result<Unit>> = competitionStatus

    // Returns null until the promo details have been set.
    private fun toPromoDisplayResult(s: PromosEventResult): PromoDisplayResult? {
        return if (personalDetails != null) {
            PromoDisplayResult(
                s.status == SUCCESS,
                s.title,
                s.subtitle,
                s.message,
                s.imageUrl,
                s.code,
                personalDetails!!.title,
                personalDetails!!.subtitle,
                personalDetails!!.description,
                personalDetails!!.terms,
                personalDetails!!.image,
                personalDetails!!.button,
                personalDetails!!.link,
                personalDetails!!.promoId,
                personalDetails!!.promoType,
                personalDetails!!.promoExpiry
            )
        } else {
            null
        }
    }

    val firstName: String?
        get() = detailsState.value?.name?.firstName

    val lastName: String?
        get() = detailsState.value?.name?.lastName

    fun setName(name: Name) {
        // This keeps the current state value and always passes null as the second field.
        detailsState.value = PersonalDetailsState(name, null, detailsState.value?.state)
    }

    fun getStateOrdinal(): Int {
        val state = AusState.fromName(this.state.value)
        // If the state value is null or AusState.fromName does not match it, the NSW ordinal is
        // returned as the default.
        return state?.ordinal ?: AusState.NSW.ordinal
    }

    fun setArgs(args: PersonalDetailsArgs, personalDetails: PromoContentDetails?) {
        this.args = args
        this.personalDetails = personalDetails
    }

    fun setFullName(text: String) {
        fullName.value = text
    }

    fun setSelectedState(state: String) {
        this.state.value = state
    }

    fun redeemPromo() {
        // The attempt is logged before the args check, so it is tracked even when setArgs was
        // never called.
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)
        val args = args ?: return
        val params: MutableMap<String, String> = mutableMapOf("name" to fullName.value!!)
        // If no state is selected, params holds only the "name" entry.
        this@PersonalDetailsViewModel.state.value?.let {
            params[KEY_STATE] = it
        }
        // competitionResult feeds promoDisplayResult, and competitionStatus is exposed through
        // competitionStatusView.
        submit(
            EnterCompetitionUseCase.EnterCompetitionInput(
                args.promoId,
                args.promoCode,
                params
            ),
            EnterCompetitionUseCase::class.java,
            competitionResult,
            competitionStatus = competitionStatus
        )
    }

    fun fetchPersonalDetails() {
        // detailsState is the target here, and every derived LiveData above reacts to what it
        // receives.
        submit(Unit, FetchPersonalDetailsUseCase::class.java, detailsState)
    }
}
