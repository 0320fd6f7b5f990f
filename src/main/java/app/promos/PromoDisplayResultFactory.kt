/*
 * Builds PromoDisplayResult values for the failure and content paths, and the parameter map sent
 * with promo analytics events. Error results take their text from the throwable or a fallback
 * string, and a private extension assigns the error type. Content results copy tile and promotion
 * fields from PromoContentDetails. The object keeps no state, so its functions can be called in
 * any order.
 */
package app.promos

import android.content.Context
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.model.ErrorType
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.viewmodel.FetchDetailsError
import promo.content.PromoContentDetails

object PromoDisplayResultFactory {

    /**
     * The throwable may be null, and in that case the description is the fallback instruction
     * string.
     */
    fun createErrorResult(context: Context, throwable: Throwable?, centerSlug: String): PromoDisplayResult {
        val title = context.getString(R.string.promo_error_generic)
        // A throwable's own message is shown to the user when present.
        val description = throwable?.message ?: context.getString(R.string.promo_error_instruction)

        // The error type comes from getErrorType, so a FetchDetailsError gives FETCH_DETAILS_ERROR
        // while any other throwable, or null, gives GENERIC_ERROR.
        return PromoDisplayResult(
            isSuccess = false,
            headline = title,
            instruction = description,
            moment = "",
            centerSlug = centerSlug,
            errorType = throwable.getErrorType()
        )
    }

    /**
     * The caller supplies isSuccess, headline and instruction, and every other filled field is
     * copied from contentDetails.
     */
    fun createResult(
        isSuccess: Boolean,
        headline: String,
        instruction: String,
        contentDetails: PromoContentDetails
    ): PromoDisplayResult {
        // The moment and centerSlug stay empty; the correlation id comes from the content details.
        return PromoDisplayResult(
            isSuccess = isSuccess,
            headline = headline,
            instruction = instruction,
            moment = "",
            centerSlug = "",
            tileTitle = contentDetails.tileTitle,
            tileBody = contentDetails.tileBody,
            tileImage = contentDetails.tileImage,
            tileType = contentDetails.tileType,
            correlationId = contentDetails.correlationId,
            tileSlug = contentDetails.tileSlug,
            promoType = contentDetails.promotionType,
            faq = contentDetails.faq,
            promoSuccessBody = contentDetails.promoSuccessBody,
            promoSuccessTitle = contentDetails.promoSuccessTitle
        )
    }

    /**
     * The first four entries are always present, and PROMOTION_TYPE is added only when promoType
     * is non-null; for COMPETITION the map gets five entries, the last being
     * ParameterValue.COMPETITION as a string.
     */
    fun createAnalyticsParameters(
        workflowContext: String,
        centerSlug: String,
        offerSlug: String,
        correlationId: String,
        promoType: PromoType?
    ): Map<ParameterName, String> {
        val eventParams = mutableMapOf(
            ParameterName.CONTEXT to workflowContext,
            ParameterName.CONTEXTUAL_CENTER to centerSlug,
            ParameterName.OFFER to offerSlug,
            ParameterName.CORRELATION_ID to correlationId
        )
        
        promoType?.let { type ->
            eventParams[ParameterName.PROMOTION_TYPE] = (
                when (type) {
                    PromoType.INSTANT_EARN -> ParameterValue.INSTANT_EARN
                    PromoType.INSTANT_DRAW -> ParameterValue.INSTANT_DRAW
                    PromoType.COMPETITION -> ParameterValue.COMPETITION
                    PromoType.PARTNER_COUPON_CODE -> ParameterValue.PARTNER_COUPON_CODE
                }
            ).toString()
        }
        
        return eventParams
    }

    /**
     * A null receiver fails the `is` check and so falls through to GENERIC_ERROR.
     */
    private fun Throwable?.getErrorType() = when (this) {
        is FetchDetailsError -> ErrorType.FETCH_DETAILS_ERROR
        else -> ErrorType.GENERIC_ERROR
    }
}
