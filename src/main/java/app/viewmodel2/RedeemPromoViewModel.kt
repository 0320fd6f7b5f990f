/*
 * Submits a promo entry through EnterCompetitionUseCase and turns the outcome into a
 * PromoDisplayResult. redeemPromo logs an attempt and builds a name/state map. It then submits the
 * map with offerId and centerSlug into _submitResultsLiveData. The mediator set up in init pairs
 * each result with promoContentDetails. resultMediator is connected to eventFlow through
 * ldToSharedFlow. offerId and centerSlug must be assigned before redeemPromo runs, and
 * promoContentDetails before a result arrives.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import promo.content.PromoContentDetails

class RedeemPromoViewModel(
    private val analyticsClient: AnalyticsClient,
    enterCompetitionUseCase: EnterCompetitionUseCase
) : BaseViewModel(enterCompetitionUseCase) {

    /**
     * redeemPromo reads offerId and centerSlug. Calling it before both are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offerId: String
    lateinit var centerSlug: String
    lateinit var workflowContext: String
    lateinit var promoContentDetails: PromoContentDetails

    /*** In oder to convert [PromosEventResult] next to [PromoDisplayResult]*/
    private val _submitResultsLiveData = MutableLiveData<PromosEventResult>()
    val resultMediator = MediatorLiveData<PromoDisplayResult>()
    private val _resultLiveData = MutableLiveData<Boolean>()
    val resultLiveData: LiveData<Boolean> get() = _resultLiveData


    val eventFlow = MutableSharedFlow<PromoDisplayResult>()


    init {
        // A result that arrives while promoContentDetails is unset is dropped, and nothing is
        // emitted. A null result would throw at the !! below.
        resultMediator.addSource(_submitResultsLiveData) { result ->
            if (::promoContentDetails.isInitialized) {
                resultMediator.value = promoContentDetails.toPromoDisplayResult(result!!)
            }
        }
        ldToSharedFlow(resultMediator, eventFlow)
    }

    /**
     * isSuccess is true only for the exact, case-sensitive type "SUCCESS". tileId comes from the
     * offerId returned in the result, not from this view model's property. The tile and promo
     * texts come from the content details.
     */
    private fun PromoContentDetails.toPromoDisplayResult(result: PromosEventResult): PromoDisplayResult =
        PromoDisplayResult(
            isSuccess = result.type == "SUCCESS",
            headline = result.headline,
            instruction = result.instruction,
            moment = result.moment,
            centerSlug = result.centerSlug,
            tileId = result.offerId,
            tileTitle = tileTitle,
            tileBody = tileBody,
            tileImage = tileImage,
            tileType = tileType,
            correlationId = correlationId,
            tileSlug = tileSlug,
            promoType = promotionType,
            faq = faq,
            promoSuccessBody = promoSuccessBody,
            promoSuccessTitle = promoSuccessTitle
        )

    fun redeemPromo(fullName: String, auState: String, firstNameExtra: String?, stateExtra: String?) {
        // The attempt is tracked before submission, so every call is counted, including ones that
        // later fail.
        analyticsClient.trackEvent(EventName.REDEEM_PROMO_ATTEMPT)
        val submitResult = mutableMapOf<String, String>(
            "name" to fullName,
            "state" to auState
        )

        //This mapping is optional
        //The extra field is added only when both its key and its value are given
        if (firstNameExtra != null) {
            stateExtra?.let {
                // For example, firstNameExtra "first_name" with stateExtra "VIC" gives three
                // entries. A key of "name" or "state" would replace that entry instead.
                submitResult[firstNameExtra] = stateExtra
            }
        }

        // The outcome arrives through _submitResultsLiveData; a failure is published on error.
        submit(
            params = EnterCompetitionUseCase.EnterCompetitionInput(
                offerId,
                centerSlug,
                submitResult
            ),
            useCaseClass = EnterCompetitionUseCase::class.java,
            liveData = _submitResultsLiveData
        )
    }

    companion object

}
