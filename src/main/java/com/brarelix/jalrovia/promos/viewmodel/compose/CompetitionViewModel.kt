/*
 * Runs a competition entry: redeemPromo logs an attempt, builds a form-data map and passes it to
 * the inherited submit along with the use-case class. The use-case result arrives in inputResult
 * and submission state in submitResult, which is exposed as result. promoDisplayResult turns each
 * result into a PromoDisplayResult by merging it with promoContentDetails, and is handed to
 * collectEvents with events at construction. offerId and centerSlug must be assigned before
 * redeemPromo is called, and promoContentDetails before a result arrives.
 */
package com.brarelix.jalrovia.promos.viewmodel.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.design.compose.collectEvents
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase
import promo.PromoContentDetails
import app.tracking.AnalyticsClient
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ViewModel for Competition (Entry Competition) offers.
 */
class CompetitionViewModel(
    private val analyticsClient: AnalyticsClient,
    enterCompetitionUseCase: EnterCompetitionUseCase
) : UseCaseViewModel<EnterCompetitionUseCase.EnterCompetitionParams, PromosEventResult>(
    enterCompetitionUseCase
) {
    /**
     * Reading offerId or centerSlug before assignment throws UninitializedPropertyAccessException,
     * which redeemPromo would hit when building params.
     */
    lateinit var offerId: String
    lateinit var centerSlug: String
    lateinit var workflowContext: String
    lateinit var promoContentDetails: PromoContentDetails
    
    /**
     * The only source feeding promoDisplayResult; submit is given it as the result target.
     */
    private val inputResult = MutableLiveData<PromosEventResult>()
    val promoDisplayResult = MediatorLiveData<PromoDisplayResult>()
    private val submitResult = MutableLiveData<Any>()
    val result: LiveData<Any> = submitResult
    
    val events = MutableSharedFlow<Any>()
    
    init {
        // Results are only mapped once the promo content details have been set
        promoDisplayResult.addSource(inputResult) {
            // A result that arrives before promoContentDetails is set is skipped, not queued, so
            // assigning the details later does not produce a display value for it.
            if (this::promoContentDetails.isInitialized) {
                promoDisplayResult.value = buildDisplayResult(it!!)
            }
        }
        
        // Collect events
        collectEvents(promoDisplayResult, events)
    }
    
    /**
     * Enter the competition with form data.
     * @param fullName Full name
     * @param auState AU state
     * @param additionalFieldKey Optional additional field key
     * @param additionalFieldValue Optional additional field value
     */
    fun redeemPromo(
        fullName: String,
        auState: String,
        additionalFieldKey: String?,
        additionalFieldValue: String?
    ) {
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)
        
        // The keys "name" and "state" are always present. If the additional key is "postcode" with
        // value "3000", the map holds three entries. If the additional key equals "name" or
        // "state", it overwrites that entry.
        val data = mutableMapOf<String, Any?>("name" to fullName)
        data["state"] = auState
        // The extra field is added only when both key and value are non-null.
        if (additionalFieldKey != null && additionalFieldValue != null) {
            data[additionalFieldKey] = additionalFieldValue
        }
        
        val params = EnterCompetitionUseCase.EnterCompetitionParams(
            offerId = offerId,
            centerSlug = centerSlug,
            data = data
        )
        
        submit(
            params,
            EnterCompetitionUseCase::class.java,
            inputResult,
            state = submitResult
        )
    }
    
    private fun buildDisplayResult(
        input: PromosEventResult
    ): PromoDisplayResult {
        val contentDetails = promoContentDetails
        
        return PromoDisplayResult(
            isSuccess = input.status == "SUCCESS",
            centerName = input.centerName,
            offerImageUrl = input.offerImageUrl,
            centerCode = input.centerCode,
            offerTitle = input.offerTitle,
            offerLabel = input.offerLabel,
            
            codeExpiryTimerInitial = contentDetails.codeExpiryTimerInitial,
            contactCenterLink = contentDetails.contactCenterLink,
            expiredLabel = contentDetails.expiredLabel,
            
            offerLabelSuccess = contentDetails.offerLabelSuccess,
            merchantRetailerName = contentDetails.merchantRetailerName,
            onlinePrefix = contentDetails.onlinePrefix,
            onlineRetailerName = contentDetails.onlineRetailerName,
            freeText = contentDetails.freeText,
            collectOfferFromMessage = contentDetails.collectOfferFromMessage,
            moreStoreDetailsLabel = contentDetails.moreStoreDetailsLabel
        )
    }
    
    companion object
}
