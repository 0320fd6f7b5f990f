/*
 * Backs a personal-details form for entering a promotion. It loads the user's details, derives the
 * name, state and button values from them, and submits a competition entry. detailsState is the
 * source that the derived fields follow, but the setters can overwrite state and nameText.
 * initialize must run first: redeem does nothing without args, and results are dropped without
 * contentDetails.
 */
package com.brarelix.jalrovia.promos.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.promos.model.Name
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.ui.details.PersonalDetailsFragmentArgs
import com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase
import com.brarelix.jalrovia.promos.usecase.LoadAllPromosUseCase
import promo.content.PersonalDetails
import promo.content.PromoContentDetails
import app.tracking.AnalyticsClient

class PromoDetailsViewModel(
    private val analyticsClient: AnalyticsClient,
    fetchPersonalDetailsUseCase: LoadAllPromosUseCase,
    enterCompetitionUseCase: EnterCompetitionUseCase
) : BaseViewModel(fetchPersonalDetailsUseCase, enterCompetitionUseCase) {

    private var args: PersonalDetailsFragmentArgs? = null

    private var contentDetails: PromoContentDetails? = null

    private val detailsState: MutableLiveData<PersonalDetails> = MutableLiveData()

    /**
     * Gives GONE when the loaded details have no state and VISIBLE otherwise, wrapping each value
     * in a new LiveData.
     */
    val stateVisibility = detailsState.switchMap {
        MutableLiveData<Int>(
            if (it.state == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
    }

    /**
     * Mirrors the loaded state, but setState can overwrite it, so it can differ from detailsState
     * until the next load.
     */
    val state: MutableLiveData<String> = MediatorLiveData<String>().apply {
        addSource(detailsState) {
            this.value = it.state
        }
    }

    /**
     * Enabled only when the details carry a full name.
     */
    val enableButton: LiveData<Boolean> = detailsState.switchMap {
        MutableLiveData<Boolean>(
            it.name.fullName != null
        )
    }

    /**
     * A null full name leaves the previous text unchanged instead of clearing it.
     */
    val nameText: MutableLiveData<String> = MediatorLiveData<String>().apply {
        addSource(detailsState) {
            it.name.fullName?.let { fullName ->
                this.value = fullName
            }
        }
    }
    private val eventResult: MutableLiveData<PromosEventResult> = MutableLiveData<PromosEventResult>()
    val displayResult: MediatorLiveData<PromoDisplayResult> =
        MediatorLiveData<PromoDisplayResult>().apply {
            // toDisplayResult returns null until initialize supplies contentDetails, so results
            // that arrive earlier are dropped.
            addSource(eventResult) { result ->
                toDisplayResult(result)?.let { this.value = it }
            }
        }

    /** A failed redeem: the use case's error, which ends the screen on the result. */
    private val redeemErrorMutable = MutableLiveData<Throwable>()
    val redeemError: LiveData<Throwable> = redeemErrorMutable

    fun initialize(args: PersonalDetailsFragmentArgs, contentDetails: PromoContentDetails?) {
        this.args = args
        this.contentDetails = contentDetails
    }

    fun getFirstName(): String? {
        return detailsState.value?.name?.firstName
    }

    fun getLastName(): String? {
        return detailsState.value?.name?.lastName
    }

    fun setNameText(text: String) {
        this.nameText.value = text
    }

    fun setState(state: String) {
        this.state.value = state
    }

    /**
     * A null or unrecognised state falls back to NSW, so the result is NSW's ordinal.
     */
    fun getStateOrdinal(): Int {
        return (AusState.parse(this.state.value) ?: AusState.NSW).ordinal
    }

    /**
     * Builds new details with the given name and the current state. The second argument is always
     * null here.
     */
    fun setName(name: Name) {
        this.detailsState.value = PersonalDetails(
            name,
            null,
            detailsState.value?.state
        )
    }

    /**
     * The attempt is tracked even when args is null and nothing is submitted.
     */
    fun redeem() {
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)
        // nameText must already hold a value, or the non-null assertion throws. The state entry is
        // added only when one is set, for example {name=Ann Lee, state=VIC}.
        args?.let { args ->
            val details = mutableMapOf<String, String>(
                "name" to nameText.value!!
            )
            state.value?.let {
                details.put("state", it)
            }
            submit(
                params = EnterCompetitionUseCase.EnterCompetitionInput(
                    offerId = args.offerId,
                    centerSlug = args.centerSlug,
                    questionsAndAnswers = details
                ),
                useCaseClass = EnterCompetitionUseCase::class.java,
                liveData = eventResult,
                statusLiveData = redeemErrorMutable
            )
        }
    }

    fun fetchDetails() {
        // Takes no input and posts the loaded details into detailsState, which every derived field
        // follows.
        submit(Unit, LoadAllPromosUseCase::class.java, detailsState)
    }

    /**
     * Joins the event's outcome fields with the tile content from initialize. isSuccess is true
     * only for the exact type string "SUCCESS".
     */
    private fun toDisplayResult(result: PromosEventResult): PromoDisplayResult? {
        return contentDetails?.let { details ->
            PromoDisplayResult(
                isSuccess = result.type == "SUCCESS",
                headline = result.headline,
                instruction = result.instruction,
                moment = result.moment,
                centerSlug = result.centerSlug,
                tileId = result.offerId,
                tileTitle = details.tileTitle,
                tileBody = details.tileBody,
                tileImage = details.tileImage,
                tileType = details.tileType,
                correlationId = details.correlationId,
                tileSlug = details.tileSlug,
                promoType = details.promotionType,
                faq = details.faq,
                promoSuccessBody = details.promoSuccessBody,
                promoSuccessTitle = details.promoSuccessTitle
            )
        }
    }

    companion object
}
