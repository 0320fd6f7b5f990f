/*
 * Carries promotion analytics fields, set after construction, and exposes five of them as a
 * parameter map.
 */
package promo.content

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import androidx.compose.ui.text.AnnotatedString

sealed class PromoAnalytics {
    var screen: String = ""
    var contextualCenter: String = ""
    var context: String = ""
    var offer: String = ""
    var source: String = ""
    var analyticsLabel: String = ""
    var position: String = ""
    var correlationId: String = ""

    /**
     * Built anew on each read, so edits to the returned map are lost.
     */
    val parameters: MutableMap<ParameterName, Any>
        get() = mutableMapOf(
        ParameterName.CONTEXT to context,
        ParameterName.CONTEXTUAL_CENTER to contextualCenter,
        ParameterName.OFFER to offer,
        ParameterName.CORRELATION_ID to correlationId,
        ParameterName.PROMOTION_TYPE to promotionType
    )

    /**
     * An exhaustive when over the sealed subclasses; adding a subclass without a branch stops
     * compilation.
     */
    val promotionType
        get() = when (this) {
            is RichTextPromoAnalytics -> ParameterValue.PARTNER_COUPON_CODE
        }.toString()

    class RichTextPromoAnalytics(
        val richTextSuccess: AnnotatedString,
        var successText: String? = null
    ) : PromoAnalytics()
}
