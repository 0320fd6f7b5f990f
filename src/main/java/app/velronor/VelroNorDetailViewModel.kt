/*
 * Backs a detail screen for three content kinds, Event, Offer and News, all subtypes of one item
 * type. requestDetail and requestSearch pass a use case input and the LiveData to fill to
 * BaseViewModel.submit. headerTitle and calendarEnabled are derived from each loaded detail, and
 * shareText from each center search result. After a detail arrives, the screen has to call
 * updateClosedState. It sets closed, the type label, the CTA label and the button visibilities
 * that updateCtaVisibility, getTypeKey and getClosedLabel later read. Date checks use the selected
 * center's time zone, or the device zone when no center is selected.
 */
package app.velronor

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.centerselection.CenterPresenceManager
import app.centerselection.GetCenterUseCase
import app.featureconfig.FeatureManager
import app.occurrences.OccurrenceLabels
import app.tracking.AnalyticsClient
import app.util.DateTimeUtils.RelativeZone
import app.util.formatShortDay
import app.util.isBeforeNow
import app.velronor.AddressFormatter.formatAddress
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.model.CallToActionValue
import com.brarelix.jalrovia.velronor.model.CallToActionValue.CONTINUE
import com.brarelix.jalrovia.velronor.model.CallToActionValue.SCAN_TO_ENTER
import com.brarelix.jalrovia.velronor.model.CallToActionValue.SCAN_TO_REDEEM
import app.offer.Competition2
import app.offer.InstantDraw2
import app.offer.InstantEarn2
import app.offer.PartnerCouponCode
import app.offer.ListItem as VelroNorDetail
import app.offer.ListItem.VenueListItem as Event
import app.offer.ListItem.PromotedListItem as News
import app.offer.ListItem.LinkListItem as Offer
import app.featureconfig.getFeature
import com.brarelix.jalrovia.velronor.model.isCalendarEnabled
import java.time.Instant

/**
 * View model for Event, Offer and News details
 */
class VelroNorDetailViewModel(
    loadDetailUseCase: VelroNorDetailUseCase,
    getCenterUseCase: GetCenterUseCase,
    private val centerPresenceManager: CenterPresenceManager,
    private val analyticsClient: AnalyticsClient,
	private val featureManager: FeatureManager,
    private val promoTypeChecker: PromoTypeChecker,
    private val websiteEnvironment: WebsiteEnvironment): BaseViewModel(loadDetailUseCase, getCenterUseCase) {

    /**
     * The one source of the loaded item. requestDetail is the only method here that passes it on
     * to be filled, and every getter and derived LiveData below reads it.
     */
    private val mutableDetail = MutableLiveData<VelroNorDetail>()
    private val detail: LiveData<VelroNorDetail> get() = mutableDetail
    /**
     * Each new value here rebuilds shareText from the current detail.
     */
    private val mutableCenterSearch = MutableLiveData<GetCenterUseCase.Result>()
    /**
     * Starts as false so pendingLive always has a value to show.
     */
    private val mutablePending = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Rebuilt on every center search result from the loaded detail's id and slug; a search result
     * that arrives before a detail with both set gives no text.
     */
    val shareText: LiveData<String> = mutableCenterSearch.switchMap(::buildShareText)

    val headerTitle: LiveData<VelroNorDetailTitle> = detail.switchMap(::buildHeaderTitle)

    val calendarEnabled: LiveData<Boolean> = detail.switchMap(::mapCalendarEnabled)

    /**
     * Set only by updateClosedState. Until that runs, content counts as open for getTypeKey,
     * getClosedLabel and updateCtaVisibility.
     */
    private var closed: Boolean = false

    /**
     * Used only by getClosedLabel. updateClosedState switches it to the event label for an Event,
     * and nothing here sets it back to offer.
     */
    private var typeLabelRes = R.string.offer

    /**
     * Visibility of the CTA button, written only by updateCtaVisibility.
     */
    private val primaryVisibility = MutableLiveData<Int?>().apply {
        value = View.GONE
    }

    /**
     * The first button, shown by default. Changed only through setVisibilities.
     */
    private val firstVisibility = MutableLiveData<Int?>().apply {
        value = View.VISIBLE
    }

    private val secondaryVisibility = MutableLiveData<Int?>().apply {
        value = View.GONE
    }

    /**
     * String resource id of the CTA text. A null value also keeps the promo branch of
     * updateCtaVisibility from showing the button.
     */
    private val mutableCtaLabel = MutableLiveData<Int?>()
    val ctaLabel: LiveData<Int?> get() = mutableCtaLabel

    val primaryVisibilityLive: LiveData<Int?> get() = primaryVisibility
    val firstVisibilityLive: LiveData<Int?> get() = firstVisibility
    val secondaryVisibilityLive: LiveData<Int?> get() = secondaryVisibility
    val pendingLive: LiveData<Boolean> get() = mutablePending

    /**
     * Offers with a competition that does not require scanning get no summary. Arguments go in
     * formatAddress's (level, address, suburb, state) order, so a non-empty popupLocation becomes the
     * only line.
     */
    fun getSummary(): String? = when (val item = detail.value) {
        is Offer -> item.run {
            if (isScanBlocked()) {
                null
            } else if (!popupLocation.isNullOrEmpty()) {
                formatAddress(null, popupLocation, null, null)
            } else {
                // The first store's level goes into the address slot. So a non-blank level
                // replaces the physical address, and the physical address and landmark become the
                // second line. For example, level "L2", address "Shop 5" and landmark "Near exit"
                // give "L2\nShop 5 - Near exit". No store gives "".
                stores.firstOrNull().run { formatAddress(null, this?.level, this?.physicalAddress, this?.landmarkDescription) }
            }
        }
        is News -> item.run { stores.firstOrNull().run { formatAddress(null, this?.level, this?.physicalAddress, this?.landmarkDescription) } }
        is Event -> item.run { stores.firstOrNull().run { formatAddress(hosted, this?.level, if (item.physicalAddress != null) item.physicalAddress else this?.physicalAddress, if (item.landmarkDescription != null) item.landmarkDescription else this?.landmarkDescription) } }
        else -> null
    }

    /**
     * Checks run in order: competition, partner coupon, instant earn, instant draw. The first one
     * present wins. The result is null for News and Event, because all four getters read only
     * Offers.
     */
    fun getTypeKey(): String? = if(closed) {
        null
    } else if (getCompetition() != null){
        promoTypeChecker.competitionKey()
    } else if (getPartnerCouponCode() != null) {
        promoTypeChecker.partnerCouponKey()
    } else if (getInstantEarn() != null) {
        promoTypeChecker.instantEarnKey()
    } else if (getInstantDraw() != null) {
        promoTypeChecker.instantDrawKey()
    } else {
        null
    }

    private fun getCompetition(): Competition2? = getOfferDetail()?.competition?.competition

    private fun getInstantDraw(): InstantDraw2? = getOfferDetail()?.instantDraw?.instantDraw

    private fun getPartnerCouponCode(): PartnerCouponCode? = getOfferDetail()?.partnerCoupon?.partnerCouponCode

    private fun getInstantEarn(): InstantEarn2? = getOfferDetail()?.instantEarn?.instantEarn

    /**
     * detail is a getter over mutableDetail, so the checked value and the cast value are the same
     * object.
     */
    private fun getOfferDetail(): Offer? = if (detail.value is Offer) {
        mutableDetail.value as Offer
    } else {
        null
    }

    /**
     * The when has no else branch and still compiles, so these three aliases cover every kind of
     * item.
     */
    fun getScreenAndParameterName(velroNorDetail : VelroNorDetail): Pair<ScreenName, ParameterName> {
        return when (velroNorDetail) {
            is News -> Pair(ScreenName.NEWS, ParameterName.NEWS)
            is Offer -> Pair(ScreenName.OFFER, ParameterName.OFFER)
            is Event -> Pair(ScreenName.EVENT, ParameterName.EVENT)
        }
    }

    /**
     * CONTEXT is always present. The slug is added under the kind-specific key only when a detail
     * is loaded and its slug is non-null. An Offer with slug "x" gives {CONTEXT, OFFER="x"}.
     */
    fun getAnalyticsParams(): Map<ParameterName, String> = detail.value.let { item ->
        mutableMapOf<ParameterName, String>().apply {
            put(ParameterName.CONTEXT, ParameterValue.CONTENT_DETAILS.toString())
            item?.run {
                slug?.let {
                    put(getScreenAndParameterName(this).second, it)
                }
            }
        }
    }

    /**
     * Loading a detail updates headerTitle and calendarEnabled. It does not update closed or the
     * CTA, so updateClosedState must follow.
     */
    fun requestDetail(params: VelroNorDetailInput) {
        submit(params, VelroNorDetailUseCase::class.java, mutableDetail)
    }
    /**
     * type is lowercased into the share link's subsection, and the returned center's slug becomes
     * its section.
     */
    fun requestSearch(type: String, centerSlug: String) {
        submit(GetCenterUseCase.Request(type, centerSlug), GetCenterUseCase::class.java, mutableCenterSearch)
    }

    /**
     * When open, the result is "". When closed, the closed_content string is filled with the event
     * or offer label and upper-cased.
     */
    fun getClosedLabel(context: Context) = if (closed) {
        context.getString(R.string.closed_content, context.getString(typeLabelRes)).uppercase()
    } else {
        ""
    }

    val closedVisibility: Int get() = if (closed) View.VISIBLE else View.GONE

    /**
     * Only records the navigation with the analytics client. Nothing happens when no detail is
     * loaded or it has no correlationId.
     */
    fun openLink(url: String) {
        detail.value?.correlationId?.let { correlationId ->
            analyticsClient.trackNavigation(correlationId, url)
        }
    }

    /**
     * Promo kinds are hidden while the competitions feature is off. Any key isPromo rejects stays
     * visible.
     */
    private fun resolvePromoVisibility(typeKey: String?): Int {
        return if (promoTypeChecker.isPromo(typeKey) && !isCompetitionsEnabled()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Returns the center title, not the content title.
     */
    val detailTitle: String get() = mutableDetail.value?.centerTitle.orEmpty()
    /**
     * The content's own title, unlike detailTitle.
     */
    val detailSubtitle: String get() = mutableDetail.value?.title.orEmpty()

    val data = detail

    /**
     * Update the primary CTA button visibility if it is required
     */
    fun updateCtaVisibility() {
        // The Event link is checked first. Offers take the second branch, which also needs a CTA
        // label and the scanning feature on. Example: an open Offer with a competition, a label
        // and scanning on, but competitions off, gives GONE if isPromo accepts the key.
        primaryVisibility.value = when {
            // show CTA when link is available
            !closed && detail.value is Event && (detail.value as Event).callToAction?.url != null -> View.VISIBLE
            // show CTA when specific promo enabled flag is available
            !closed && getTypeKey() != null && mutableCtaLabel.value != null && isScanningEnabled() ->
                resolvePromoVisibility(getTypeKey())
            else -> View.GONE
        }
    }

    /**
     * False both when the competition requires scanning and when there is no competition.
     */
    fun isScanBlocked(): Boolean = getCompetition()?.isScanRequired() == false

    /**
     * A flag with no value counts as off; the same holds for scanning below.
     */
    private fun isCompetitionsEnabled() = featureManager.getFeature<Boolean>(Feature.PromosCompetitions).value ?: false

    private fun isScanningEnabled() = featureManager.getFeature<Boolean>(Feature.PromosScanning).value ?: false

    private fun updateCtaLabel(atCenter: Boolean) {
        mutableCtaLabel.value = resolveCtaLabel(atCenter)
    }

	/**
	 * For Offers, being at the center always gives CONTINUE. Otherwise the promo kinds are checked
	 * in a different order than getTypeKey, with instant draw first.
	 */
	fun resolveCtaLabel(atCenter: Boolean): Int? = when (val data = detail.value) {
        is Event -> getActionLabelRes(data)
        is News -> null
        is Offer -> when {
            atCenter -> CONTINUE.actionLabel
            // Null when the draw has no call to action or its category matches no
            // CallToActionValue.
            getInstantDraw() != null -> getInstantDraw()?.getCallToAction()?.let { CallToActionValue.findByCategory(it) }?.actionLabel
            getCompetition() != null -> getCompetition()?.let { if (it.isScanRequired()) SCAN_TO_ENTER.actionLabel else CONTINUE.actionLabel }
			getPartnerCouponCode() != null -> CONTINUE.actionLabel
            getInstantEarn() != null -> SCAN_TO_REDEEM.actionLabel
            else -> null
        }
        null -> null
    }

    /**
     * News is never closed, and an Offer with no endDate stays open. An ended item keeps its
     * previous CTA label, because updateCtaLabel runs only for open content. Returns the new
     * closed value.
     */
    fun updateClosedState(velroNorDetail: VelroNorDetail, atCenter: Boolean): Boolean {
        val ended = when (velroNorDetail) {
            is Event -> {
                typeLabelRes = R.string.event
                isOccurrenceEnded(velroNorDetail)
            }
            is Offer -> velroNorDetail.endDate?.isPastInstant()
            else -> false
        } ?: false
        closed = ended
        when {
            // The Offer case must come before the plain ended case: an ended Offer hides both
            // buttons, while an ended Event keeps its normal visibilities.
            ended && velroNorDetail is Offer -> setVisibilities(View.GONE, View.GONE)
            ended -> velroNorDetail.updateVisibility()
            else -> {
                updateCtaLabel(atCenter)
                velroNorDetail.updateVisibility()
            }
        }
        return closed
    }

    /**
     * An Event counts as ended when no occurrence is found for the current zone or the found one
     * has no endAt.
     */
    private fun isOccurrenceEnded(event: Event) = OccurrenceLabels.findOccurrence(event.occurrences, currentZone())?.endAt == null

    /**
     * The first button is always shown here. The secondary one appears only with
     * termsAndConditions.
     */
    private fun VelroNorDetail.updateVisibility() {
        if (termsAndConditions == null) {
            setVisibilities(View.VISIBLE, View.GONE)
        } else {
            setVisibilities(View.VISIBLE, View.VISIBLE)
        }
    }

    /**
     * The parameters shadow the LiveData fields, so this. is needed to write the fields.
     */
    private fun setVisibilities(primaryVisibility: Int, secondaryVisibility: Int) {
        this.firstVisibility.value = primaryVisibility
        this.secondaryVisibility.value = secondaryVisibility
    }

    private fun Instant.isPastInstant() = isBeforeNow(currentZone())

    /**
     * Null when the Event has no call to action or the category is unknown.
     */
    private fun getActionLabelRes(event: Event) =
        event.callToAction?.category?.let { CallToActionValue.findByCategory(it) }?.actionLabel

    /**
     * Get the occurrence summary label, or null when there is no event occurrence
     */
    fun getOccurrenceSummary(context: Context) = when (val data = detail.value) {
        is Event -> {
            // The "other" count excludes the shown occurrence. For example, 3 occurrences give the
            // plural term for 2, and 0 or 1 give "".
            val otherOccurrencesCount = data.occurrences.size
            val otherOccurrencesTerm = if (otherOccurrencesCount > 1) {
                context.resources.getQuantityString(R.plurals.other_occurrences, otherOccurrencesCount - 1, otherOccurrencesCount - 1)
            } else {
                ""
            }
            // Builds short start day, ", ", the occurrence labels joined by " - ", then the
            // other-occurrences term. The result is null when findOccurrence finds none.
            OccurrenceLabels.findOccurrence(data.occurrences, currentZone())
                ?.let { occurrence ->
                    occurrence.startAt
                        ?.let { it.formatShortDay(context, currentZone()) }
                        .plus(", ")
                        .plus(OccurrenceLabels.labelsFor(occurrence, currentZone()).joinToString(" - "))
                        .plus(otherOccurrencesTerm)
                }
        }
        else -> null
    }

    private fun currentZone(): RelativeZone = centerPresenceManager
        .selectedCenter
        ?.timeZone
        ?.let { RelativeZone.NamedZone(it) }
        ?: RelativeZone.DeviceZone

    private fun buildShareText(result: GetCenterUseCase.Result): LiveData<String> {
        val item = mutableDetail.value
        // Without both id and slug, the returned LiveData never gets a value, so observers receive
        // no share text.
        if (item?.id == null || item.slug == null) return MutableLiveData()
        return MutableLiveData(
            with(websiteEnvironment) {
                // Example: type "EVENTS" becomes subsection "events", with the content id and slug
                // as the page parts.
                contentUrl(
                    countryCode = result.center.country.regionCode,
                    section = result.center.slug,
                    subsection = result.type.lowercase(),
                    contentId = item.id,
                    page = item.slug
                )
            }
        )
    }

    /**
     * With no current center the title is "", so any non-empty detail center title is shown with
     * typeTitle 0. The type title is used only when the two strings match.
     */
    private fun buildHeaderTitle(detail: VelroNorDetail): LiveData<VelroNorDetailTitle> =
        detail.run {
            val centerTitle = centerPresenceManager.selectedCenter?.title.orEmpty()
            val detailCenterTitle = detail.centerTitle.orEmpty()
            if (centerTitle != detailCenterTitle) {
                MutableLiveData(VelroNorDetailTitle(id = 0, title = detailCenterTitle))
            } else {
                MutableLiveData(
                    VelroNorDetailTitle(
                        id = when (detail) {
                            is News -> R.string.news
                            is Offer -> R.string.offer
                            is Event -> R.string.event
                        }
                    )
                )
            }
        }

    /**
     * Each new detail gives a fresh one-value LiveData holding its calendar flag.
     */
    private fun mapCalendarEnabled(detail: VelroNorDetail?): LiveData<Boolean> =
        MutableLiveData(detail!!.isCalendarEnabled())
}
