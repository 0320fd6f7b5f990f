/*
 * Drives a promo loading screen by fetching the details of the offer named in its args and then
 * deciding what to do with them. A successful fetch lands in fetchDetailsResult, which the
 * promoDisplayResult mediator routes to onPromoDetailsLoaded. INSTANT_EARN promos are enrolled at
 * once through redeemPromo, and the enrolment outcome is merged with the last fetched details into
 * a PromoDisplayResult. Failures from both fetch and enrolment share fetchErrorResult. Location
 * and in-centre checks produce Booleans that are re-wrapped in ArchiveGiftCardResult for
 * observers. setArgs must run before fetchPromoDetails, and promoDisplayResult must be observed,
 * because a MediatorLiveData only listens to its sources while active.
 */
package com.brarelix.jalrovia.promos.viewmodel

import result.ArchiveGiftCardResult
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.location.CheckLocationEnabledUseCase
import com.brarelix.jalrovia.location.CheckPreciseLocationEnabledUseCase
import com.brarelix.jalrovia.promos.model.PromoDetails
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingArgs
import com.brarelix.jalrovia.promos.usecase.CheckInCenterPresenceUseCase
import com.brarelix.jalrovia.promos.usecase.EnrollInPromoUseCase
import com.brarelix.jalrovia.promos.usecase.FetchPromoDetailsUseCase
import com.brarelix.jalrovia.promos.usecase.FetchPromoDetailsUseCase.FetchDetailsState
import com.brarelix.jalrovia.promos.usecase.FetchPromoDetailsUseCase.FetchDetailsState.FetchDetailsFailure
import com.brarelix.jalrovia.promos.usecase.FetchPromoDetailsUseCase.FetchDetailsState.FetchDetailsSuccess
import request.RetryLocationEnableRequest
import app.tracking.AnalyticsClient

/**
 * Each use case is handed to the base class, and every submit call below names the one it needs by
 * its class.
 */
class PromosLoadingViewModel(
    private val analyticsClient: AnalyticsClient,
    enrollInPromoUseCase: EnrollInPromoUseCase,
    fetchPromoDetailsUseCase: FetchPromoDetailsUseCase,
    checkPreciseLocationEnabledUseCase: CheckPreciseLocationEnabledUseCase,
    checkInCenterPresenceUseCase: CheckInCenterPresenceUseCase,
    checkLocationEnabledUseCase: CheckLocationEnabledUseCase
) : UseCaseViewModel(
    enrollInPromoUseCase,
    fetchPromoDetailsUseCase,
    checkPreciseLocationEnabledUseCase,
    checkInCenterPresenceUseCase,
    checkLocationEnabledUseCase
) {

    /**
     * Stays null until setArgs runs; while null, fetchPromoDetails and INSTANT_EARN auto-enrolment
     * silently do nothing.
     */
    private var args: PromosLoadingArgs? = null

    private val enrollResult = MutableLiveData<PromosEventResult>()
    /**
     * Its latest value is kept and read again by the enrolment source, so details fetched earlier
     * still pair with a later enrolment result.
     */
    private val fetchDetailsResult = MutableLiveData<FetchDetailsState>()
    private val promoDetailsResult = MutableLiveData<PromoDetails>()
    /**
     * Shared error channel fed by FetchDetailsFailure states and by the errorData of both the
     * fetch and enrol submits.
     */
    private val fetchErrorResult = MutableLiveData<ArchiveGiftCardResult<Throwable>>()

    // Combines the enrolment outcome with the latest fetched promo details.
    val promoDisplayResult: MediatorLiveData<PromoDisplayResult?> = MediatorLiveData<PromoDisplayResult?>().apply {
        // If redeemPromo is called directly before any fetch has stored a state, this emits null
        // instead of a display result.
        addSource(enrollResult) { promosResult ->
            (fetchDetailsResult.value).also {
                value = if (it != null) buildDisplayResult(promosResult, it) else null
            }
        }
        // This source never sets the mediator's own value; it only routes success to
        // onPromoDetailsLoaded and failure to the error channel.
        addSource(fetchDetailsResult) {
            when (it) {
                is FetchDetailsSuccess -> onPromoDetailsLoaded(it)
                is FetchDetailsFailure -> fetchErrorResult.value = ArchiveGiftCardResult(FetchDetailsError(it.error))
                else -> Unit
            }
        }
    }

    val promoDetailsState: LiveData<PromoDetails> = promoDetailsResult
    val fetchErrorState: LiveData<ArchiveGiftCardResult<Throwable>> = fetchErrorResult

    private val locationPermissionInput = MutableLiveData<Boolean>()
    /**
     * switchMap creates a fresh LiveData for each Boolean, so every check result is delivered in
     * its own new wrapper.
     */
    val isLocationPermissionGranted = locationPermissionInput.switchMap {
        MutableLiveData(ArchiveGiftCardResult(it))
    }

    private val inCenterInput = MutableLiveData<Boolean>()
    val isInCenter = inCenterInput.switchMap {
        MutableLiveData(ArchiveGiftCardResult(it))
    }

    private val locationEnabledInput = MutableLiveData<Boolean>()
    val isLocationEnabled = locationEnabledInput.switchMap {
        MutableLiveData(ArchiveGiftCardResult(it))
    }

    /**
     * Because of lazy, the value is fixed on first read; if that read happens before setArgs, it
     * stays "DEEP_LINK" even after args arrive.
     */
    val workflowContext by lazy { args?.source ?: "DEEP_LINK" }

    private fun onPromoDetailsLoaded(fetchDetailsSuccess: FetchDetailsSuccess) {
        // Promo types not listed here produce neither an enrolment nor a details state, so the
        // screen gets no update for them.
        when (fetchDetailsSuccess.details.type) {
            PromoType.INSTANT_EARN -> args?.let { args ->
                redeemPromo(args.offerId, args.centreSlug, args.position, args.count)
            }

            PromoType.INSTANT_DRAW, PromoType.PARTNER_COUPON_CODE, PromoType.COMPETITION ->
                promoDetailsResult.value = fetchDetailsSuccess.details

            else -> Unit
        }
    }

    private fun buildDisplayResult(enrollResult: PromosEventResult, fetchDetailsResult: FetchDetailsState): PromoDisplayResult {
        // An exact string comparison; any other status, including a different case, counts as not
        // successful.
        val isSuccess = enrollResult.status == "SUCCESS"

        // When the stored state is not a success, only the enrolment texts are filled and every
        // promo field is left to the constructor defaults.
        return if (fetchDetailsResult is FetchDetailsSuccess) {
            val details = fetchDetailsResult.details
            PromoDisplayResult(
                success = isSuccess,
                title = enrollResult.title,
                subtitle = enrollResult.subtitle,
                message = enrollResult.message,
                icon = enrollResult.icon,
                action = enrollResult.action,
                promoName = details.name,
                description = details.description,
                terms = details.terms,
                imageUrl = details.imageUrl,
                code = details.code,
                expiryDate = details.endDate,
                type = details.type,
                promoId = details.offerId,
                points = details.points,
                isAutomatic = details.value
            )
        } else {
            PromoDisplayResult(
                success = isSuccess,
                title = enrollResult.title,
                subtitle = enrollResult.subtitle,
                message = enrollResult.message
            )
        }
    }

    fun setArgs(args: PromosLoadingArgs) {
        this.args = args
    }

    fun redeemPromo(offerId: String, centreSlug: String, position: Int, promoCount: Int) {
        // The attempt is tracked before submitting, so it is recorded even when enrolment later
        // fails.
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)
        submit(
            EnrollInPromoUseCase.EnrollInPromoRequest(
                offerId,
                centreSlug,
                position,
                promoCount,
            ),
            EnrollInPromoUseCase::class.java,
            enrollResult,
            errorData = fetchErrorResult
        )
    }

    /**
     * The Boolean result goes into inCenterInput and reaches observers through isInCenter.
     */
    fun checkInCenter(activity: FragmentActivity, centerSlug: String) {
        submit(
            CheckInCenterPresenceUseCase.CheckInCenterRequest(activity, centerSlug),
            CheckInCenterPresenceUseCase::class.java,
            inCenterInput
        )
    }

    /**
     * The outcome is published through isLocationEnabled via locationEnabledInput.
     */
    fun enableLocation(activity: FragmentActivity, retryLocationEnableRequest: RetryLocationEnableRequest) {
        submit(
            CheckLocationEnabledUseCase.LocationEnableRequest(activity, retryLocationEnableRequest),
            CheckLocationEnabledUseCase::class.java,
            locationEnabledInput
        )
    }

    /**
     * The outcome reaches observers through isLocationPermissionGranted.
     */
    fun checkPreciseLocation(activity: FragmentActivity) {
        submit(
            CheckPreciseLocationEnabledUseCase.PreciseLocationRequest(activity),
            CheckPreciseLocationEnabledUseCase::class.java,
            locationPermissionInput
        )
    }

    /**
     * Only the offerId from args is sent; the rest of args is used later, if the promo turns out
     * to be INSTANT_EARN.
     */
    fun fetchPromoDetails(context: Context) {
        args?.let { args ->
            submit(
                FetchPromoDetailsUseCase.FetchPromoDetailsRequest(
                    args.offerId,
                    context
                ),
                FetchPromoDetailsUseCase::class.java,
                fetchDetailsResult,
                errorData = fetchErrorResult
            )
        }
    }
}
