/*
 * Maps a content item into the promo detail model the app shows. toPromoContentDetail checks the
 * item's campaign flags separately for each field. In every check an instant draw comes before a
 * competition, and missing text becomes an empty string. The date line comes from formatItemDates:
 * an offer shows its start-to-end range, and an event shows one occurrence picked in the
 * location's zone. Partner coupon rich text goes through RichTextMapper into an annotated string
 * for analytics.
 */
package com.brarelix.jalrovia.app.promos

import android.content.Context
import android.webkit.URLUtil
import androidx.compose.ui.text.AnnotatedString
import app.util.DateTimeUtils
import app.util.formatMinutes
import app.util.formatShortDay
import com.brarelix.jalrovia.contentclient.promos.RichTextData
import com.brarelix.jalrovia.contentclient.promos.RichTextMapper
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.velronor.model.Occurrence
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import app.occurrences.OccurrenceLabels
import promo.content.PromoAnalytics
import promo.content.PromoCompetitionAnswer
import promo.content.PromoCompetitionQuestion
import promo.content.PromoContentDetails

internal fun toPromoContentDetail(
    item: VelroNorItem,
    zoneId: String?,
    context: Context,
): PromoContentDetails {
    val type = item.getVelroNorItemType()
    // Several campaign types may be set at once; the first match wins.
    val campaignTypeValue = when {
        item.hasInstantDraw -> PromoType.INSTANT_DRAW.value
        item.hasCompetition -> PromoType.COMPETITION.value
        item.hasPartnerCouponCode -> PromoType.PARTNER_COUPON_CODE.value
        // An item with none of the flags also falls to instant earn, so campaignTypeValue is never
        // null.
        item.hasInstantEarn -> PromoType.INSTANT_EARN.value
        else -> PromoType.INSTANT_EARN.value
    }

    // The draw or competition FAQ link wins, and the offer's own faq is the fallback when that
    // link is null. A non-offer item without either flag gets null.
    val faqUrl = when {
        item.hasInstantDraw ->
            item.getInstantDraw?.faqUrl
                ?: (item as? VelroNorItem.Offer)?.faq

        item.hasCompetition ->
            item.getCompetition?.faqURL
                ?: (item as? VelroNorItem.Offer)?.faq
        // Any other offer uses its own FAQ link
        (item as? VelroNorItem.Offer)?.faq != null -> (item as VelroNorItem.Offer).faq
        else -> null
    }

    // An item whose only flag is partner coupon code gets null here and in descriptionTitle, so
    // promoSuccessBody and promoSuccessTitle become empty strings.
    val description = when {
        item.hasInstantDraw -> item.getInstantDraw?.body
        item.hasCompetition -> item.getCompetition?.body
        item.hasInstantEarn -> item.getInstantEarn?.body
        else -> null
    }

    val descriptionTitle = when {
        item.hasInstantDraw -> item.getInstantDraw?.title
        item.hasCompetition -> item.getCompetition?.title
        item.hasInstantEarn -> item.getInstantEarn?.title
        else -> null
    }

    // Only instant draws and competitions can require presence, and a null flag counts as false.
    val isPresenceRequired = when {
        item.hasInstantDraw -> item.getInstantDraw?.isPresenceRequired ?: false
        item.hasCompetition -> item.getCompetition?.isPresenceRequired ?: false
        item.hasPartnerCouponCode -> false
        item.hasInstantEarn -> false
        else -> false
    }

    // Only the first question of a competition is kept. An empty or null collection gives no
    // question at all.
    val firstQuestionItem = if (item.hasCompetition) {
        item.getCompetition?.questionsCollection?.items?.firstOrNull()
    } else {
        null
    }
    val promoCompetitionQuestion = firstQuestionItem?.let { question ->
        with(question.questionFragment) {
            PromoCompetitionQuestion(
                slug = slug ?: "",
                title = title ?: "",
                subtitle = subtitle ?: "",
                answers = answersCollection?.items?.map { answer ->
                    PromoCompetitionAnswer(
                        slug = answer?.answerFragment?.slug ?: "",
                        title = answer?.answerFragment?.title ?: "",
                        subtitle = answer?.answerFragment?.subtitle ?: "",
                        selected = false
                    )
                }
            )
        }
    }

    // This is read whatever the campaign flags are. The JSON is only converted when it is a Map;
    // otherwise redeemablePromotion ends up null.
    val instantEarnSuccessSheet = item.getPartnerCouponCode?.successBodyRichText?.json?.let { json ->
        json.toRichTextData()
    }
    val richTextAnalytics = instantEarnSuccessSheet?.let { data ->
        PromoAnalytics.RichTextPromoAnalytics(data.toAnnotatedString())
    }

    val termsAndConditions = (item as? VelroNorItem.Offer)?.termsAndConditions

    return PromoContentDetails(
        offerId = item.id.orEmpty(),
        tileTitle = item.title ?: "",
        tileType = type?.name ?: "",
        tileImage = item.heroImageSet?.squareUrl
            ?: item.heroImageSet?.masterUrl.orEmpty(),
        tileBody = formatItemDates(context, zoneId, item),
        correlationId = item.correlationId ?: "",
        tileSlug = item.slug ?: "",
        promotionType = PromoType.fromValue(campaignTypeValue),
        faq = faqUrl,
        promoSuccessBody = description ?: "",
        promoSuccessTitle = descriptionTitle ?: "",
        question = promoCompetitionQuestion,
        needsInCenterPresenceCheck = isPresenceRequired,
        redeemablePromotion = richTextAnalytics,
        termsAndConditions = termsAndConditions
    )
}

private fun formatItemDates(context: Context, locationId: String?, item: VelroNorItem): String {
    // News and any other item type get an empty date line.
    return when (item) {
        is VelroNorItem.Offer ->
            DateTimeUtils.formatRange(context, item.startAt, item.endAt, locationId)
        is VelroNorItem.Event -> {
            // Event occurrences are copied into Occurrence values so OccurrenceLabels can choose
            // one.
            val occurrences = item.occurrences
                .map { Occurrence(id = it.id, startAt = it.startAt, endAt = it.endAt) }
            formatOccurrenceDates(context, locationId, occurrences)
        }
        else -> ""
    }
}

/**
 * Formats the occurrence picked from [occurrences] as its day and start time,
 * followed by its end time when one is set.
 */
private fun formatOccurrenceDates(context: Context, locationId: String?, occurrences: List<Occurrence>): String {
    // The same zone is used to choose the occurrence and to format its times, so the chosen day
    // and the printed times agree.
    val tz = DateTimeUtils.toRelativeZone(locationId)
    val occurrence = OccurrenceLabels.findOccurrence(occurrences, tz)
    // No matching occurrence yields an empty string rather than a partial label.
    occurrence ?: return ""
    return buildString {
        // With both times set, the text is the short day, a comma, the start time, a dash, then
        // the end time. A missing start also drops the day.
        occurrence.startAt?.let { startAt ->
            val showDetails = false
            append(startAt.formatShortDay(context, tz))
            append(", ")
            append(startAt.formatMinutes(tz, showDetails))
        }
        occurrence.endAt?.let { endAt ->
            val showDetails = false
            append(" - ")
            append(endAt.formatMinutes(tz, showDetails))
        }
    }
}

/**
 * Any other item kind gives null, which the caller turns into an empty tileType.
 */
private fun VelroNorItem.getVelroNorItemType(): VelroNorItemType? {
    return when (this) {
        is VelroNorItem.Event -> VelroNorItemType.EVENT
        is VelroNorItem.News -> VelroNorItemType.NEWS
        is VelroNorItem.Offer -> VelroNorItemType.OFFER
        else -> null
    }
}

/**
 * The receiver is Any, so only Map receivers are handed to the mapper and everything else returns
 * null.
 */
fun Any.toRichTextData(): RichTextData? {
    return (this as? Map<*, *>)?.let {
        RichTextMapper.mapToData(it, RichTextData::class.java)
    }
}

/**
 * URLUtil::isValidUrl is handed to the mapper as its URL check.
 */
fun RichTextData.toAnnotatedString(): AnnotatedString {
    return RichTextMapper.toAnnotatedString(this, URLUtil::isValidUrl)
}
