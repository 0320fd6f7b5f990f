/*
 * Drives a promo detail screen. It loads details for the offer in the stored args, then publishes
 * the content, enrols automatically or reports an error. It also combines enrolment results with
 * the loaded details into one display result. Each use-case call goes through the base class
 * submit and writes into a private MutableLiveData, which is exposed read-only or through
 * resultMediator. setArgs must come before fetchPromoDetails, and resultMediator needs an active
 * observer for detail and enrolment results to be handled.
 */
package com.brarelix.jalrovia.promos.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.Event
import app.location.LocationEnableUseCase
import app.location.LocationRequestUseCase
import app.media.ResolutionCallback
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import promo.content.PromoContentDetails
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.promos.usecase.ActivateOfferUseCase
import com.brarelix.jalrovia.promos.usecase.GetPromoDetailsUseCase
import com.brarelix.jalrovia.promos.usecase.LoadPromosUseCase

/**
 * Only analyticsClient is kept as a field; the five use cases are passed straight to
 * BaseViewModel, and each call to submit names the one it wants by class.
 */
class PromoDetailViewModel(
    private val analyticsClient: AnalyticsClient,
    enrollInPromoUseCase: ActivateOfferUseCase,
    fetchPromoDetailsUseCase: GetPromoDetailsUseCase,
    checkPreciseLocationEnabledUseCase: LocationRequestUseCase,
    checkInCenterPresenceUseCase: LoadPromosUseCase,
    checkLocationEnabledUseCase: LocationEnableUseCase
) : BaseViewModel(
    enrollInPromoUseCase,
    fetchPromoDetailsUseCase,
    checkPreciseLocationEnabledUseCase,
    checkInCenterPresenceUseCase,
    checkLocationEnabledUseCase
) {
    /**
     * Target for ActivateOfferUseCase results; it is read only through resultMediator, never
     * exposed directly.
     */
    private val enrollSource: MutableLiveData<PromosEventResult> = MutableLiveData()
    private val detailsSource: MutableLiveData<GetPromoDetailsUseCase.PromoDetailsResult> =
        MutableLiveData()
    /**
     * MediatorLiveData observes its sources only while it has an active observer, so without one
     * neither enrolment results nor fetched details reach handleFetchedPromo or errorSource.
     */
    val resultMediator: MediatorLiveData<PromoDisplayResult?> =
        MediatorLiveData<PromoDisplayResult?>().apply {
            addSource(enrollSource) { result ->
                val detailsResult: GetPromoDetailsUseCase.PromoDetailsResult? = detailsSource.value
                // If details have not arrived yet, the display result becomes null; if the details
                // failed, the fallback result without content fields is built.
                value = detailsResult?.let { buildDisplayResult(result, it) }
            }
            addSource(detailsSource) { result ->
                when (result) {
                    is GetPromoDetailsUseCase.PromoDetailsResult.PromoDetailsSuccess -> {
                        handleFetchedPromo(result)
                    }
                    is GetPromoDetailsUseCase.PromoDetailsResult.PromoDetailsError -> {
                        // errorSource is declared further down; this lambda reads it only when a
                        // details result arrives, after construction has finished.
                        errorSource.value = Event(FetchDetailsError(result.message))
                    }
                }
            }
        }
    private val errorSource: MutableLiveData<Event<FetchDetailsError>> = MutableLiveData()
    private val promoSource: MutableLiveData<PromoContentDetails> = MutableLiveData()
    private val preciseLocationSource: MutableLiveData<Boolean> = MutableLiveData()
    private val presenceSource: MutableLiveData<Boolean> = MutableLiveData()
    private val locationEnabledSource: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Null until setArgs is called; while null, fetchPromoDetails does nothing and an INSTANT_EARN
     * promo is not enrolled.
     */
    private var args: PromosLoadingFragmentArgs? = null

    val detailsLiveData: LiveData<PromoContentDetails>
        get() = promoSource

    private fun handleFetchedPromo(
        success: GetPromoDetailsUseCase.PromoDetailsResult.PromoDetailsSuccess
    ) {
        // Example: a COMPETITION promo is published to detailsLiveData, while an INSTANT_EARN
        // promo is never published and instead triggers redeemPromo with the offer, centre and
        // validity taken from args.
        when (success.promoContentDetails.promotionType) {
            PromoType.INSTANT_DRAW,
            PromoType.PARTNER_COUPON_CODE,
            PromoType.COMPETITION -> promoSource.value = success.promoContentDetails

            PromoType.INSTANT_EARN -> {
                // auto enroll
                args?.let { redeemPromo(it.offerId, it.centreSlug, it.validFrom, it.validTo) }
            }

            // do nothing
            else -> {
                // nothing to do
            }
        }
    }

    val errorLiveData: LiveData<Event<FetchDetailsError>>
        get() = errorSource

    fun fetchPromoDetails(context: Context) {

        val args = args ?: return

        // The offer id comes from args, not from a parameter, so calling this again reloads the
        // same offer until setArgs replaces it.
        submit(
            params = GetPromoDetailsUseCase.GetPromoDetailsInput(
                offerId = args.offerId,
                context = context
            ),
            useCaseClass = GetPromoDetailsUseCase::class.java,
            liveData = detailsSource,
            statusLiveData = errorSource
        )
    }

    fun setArgs(
        args: PromosLoadingFragmentArgs
    ) {
        this.args = args
    }

    fun redeemPromo(offerId: String, centreSlug: String, validFrom: Int, validTo: Int) {

        // The attempt is tracked before submitting, so it is logged whether or not enrolment
        // succeeds; validTo is passed on as the validFor input.
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)

        submit(
            params = ActivateOfferUseCase.ActivateOfferInput(
                offerId = offerId,
                centreSlug = centreSlug,
                validFrom = validFrom,
                validFor = validTo
            ),
            useCaseClass = ActivateOfferUseCase::class.java,
            liveData = enrollSource,
            statusLiveData = errorSource
        )
    }

    /** Checks whether the user is located inside the center or not. The returned result is wrapped
     * inside an [Event] so that the owner of the [LiveData] can explicitly separate the handling of
     * the result.
     */
    fun checkCenterPresence(
        activity: FragmentActivity,
        centerSlug: String
    ) {
        submit(
            LoadPromosUseCase.LoadPromosInput(activity, centerSlug),
            LoadPromosUseCase::class.java,
            presenceSource
        )
    }

    /** Check whether the location is enabled or not. The returned result is
     * wrapped inside an [Event] so that the owner of the [LiveData] can
     * explicitly separate the handling of the result.
     */
    fun enableLocation(
        activity: FragmentActivity,
        retryLocationEnableRequest: ResolutionCallback
    ) {
        submit(
            LocationEnableUseCase.LocationEnableInput(activity, retryLocationEnableRequest),
            LocationEnableUseCase::class.java,
            locationEnabledSource
        )
    }

    /**
     * Calls the use case [LocationRequestUseCase] to check whether precise location is enabled.
     */
    fun checkPreciseLocation(activity: FragmentActivity) {
        submit(
            LocationRequestUseCase.LocationRequestInput(activity),
            LocationRequestUseCase::class.java,
            preciseLocationSource
        )
    }

    /** The presence result of [presenceSource] (inside the centre or not), wrapped in an [Event].
     */
    val presenceLiveData =
        presenceSource.switchMap { value: Boolean ->
            MutableLiveData(Event(value))
        }

    /**
     * The result of [locationEnabledSource], wrapped in an [Event].
     */
    val locationEnabledLiveData =
        locationEnabledSource.switchMap { value: Boolean ->
            MutableLiveData(Event(value))
        }

    /**
     * Same pattern as the two above: each new Boolean from preciseLocationSource swaps in a fresh
     * MutableLiveData holding Event(value).
     */
    val preciseLocationLiveData =
        preciseLocationSource.switchMap { value: Boolean ->
            MutableLiveData(Event(value))
        }

    /**
     * Only called once details are present; enrolment fields always come from result, and content
     * fields come only from a successful details result.
     */
    private fun buildDisplayResult(
        result: PromosEventResult,
        detailsResult: GetPromoDetailsUseCase.PromoDetailsResult
    ): PromoDisplayResult =
        if (detailsResult is GetPromoDetailsUseCase.PromoDetailsResult.PromoDetailsSuccess) {
            val contentDetails = detailsResult.promoContentDetails
            // isSuccess is an exact, case-sensitive match: type "SUCCESS" gives true, while
            // "success" or "FAILED" gives false.
            PromoDisplayResult(
                isSuccess = result.type == "SUCCESS",
                headline = result.headline,
                instruction = result.instruction,
                moment = result.moment,
                centerSlug = result.centerSlug,
                tileId = result.offerId,
                tileTitle = contentDetails.tileTitle,
                tileBody = contentDetails.tileBody,
                tileImage = contentDetails.tileImage,
                tileType = contentDetails.tileType,
                correlationId = contentDetails.correlationId,
                tileSlug = contentDetails.tileSlug,
                promoType = contentDetails.promotionType,
                faq = contentDetails.faq,
                promoSuccessBody = contentDetails.promoSuccessBody,
                promoSuccessTitle = contentDetails.promoSuccessTitle,
            )
        } else {
            // fallback without the promo content details
            PromoDisplayResult(
                isSuccess = result.type == "SUCCESS",
                headline = result.headline,
                instruction = result.instruction,
                moment = result.moment,
            )
        }

    /**
     * Holds the workflow context from the args, or "DEEP_LINK" when no args are set.
     */
    val deepLinkSource: String by lazy {
        // lazy evaluates once, on first read, so reading deepLinkSource before setArgs fixes it at
        // "DEEP_LINK" even after args are set later.
        args?.workflowContext ?: "DEEP_LINK"
    }
}
