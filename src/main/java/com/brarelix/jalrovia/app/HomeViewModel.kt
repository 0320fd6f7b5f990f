/*
 * Home screen ViewModel that starts background work through BaseViewModel's submit and exposes the
 * results as LiveData. Each action pairs an input and a use case class with a private trigger
 * LiveData, and the matching public property switchMaps every trigger value into a new LiveData
 * holding an Event. It also parses and tracks deep links against a region-specific navigation
 * setup. A payment nudge flag, saved and restored through a Bundle, stops further nudge checks
 * once a true result has arrived.
 */
package com.brarelix.jalrovia.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.account.UserProfileService
import app.deeplink.DeepLinkHandler
import app.environment.RegionSelectionManager
import app.giftcard.GiftCardRecipientUseCase
import app.giftcard.GiftCardStatus
import app.lifecycle.FragmentLifecycleBinder
import app.lifecycle2.Event
import app.session.LogoutUseCase2
import app.session.UpdateMarketingNotificationUseCase
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.account.viewmodel.MarketingNotificationResult
import com.brarelix.jalrovia.account.viewmodel.OptMarketingNotification
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.SelectCenterUseCase
import com.brarelix.jalrovia.centerselection.ui.ShouldSuggestCenterChangeUseCase
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class HomeViewModel(
    private val deepLinkParser: DeepLinkHandler,
    private val analyticsClient: AnalyticsClient,
    private val accountManager: UserProfileService,
    private val regionSelectionManager: RegionSelectionManager,
    private val suggestSelectCenterManager: FragmentLifecycleBinder,
    shouldShowAddPaymentNudge: ShouldShowPaymentNudgeUseCase,
    signOutUseCase: LogoutUseCase2,
    shouldSuggestCenterChangeUseCase: ShouldSuggestCenterChangeUseCase,
    saveCenterUseCase: SelectCenterUseCase,
    optMarketingNotificationUseCase: UpdateMarketingNotificationUseCase,
    hasGiftCardUseCase: GiftCardRecipientUseCase,
) : BaseViewModel(
    signOutUseCase,
    shouldShowAddPaymentNudge,
    shouldSuggestCenterChangeUseCase,
    saveCenterUseCase,
    optMarketingNotificationUseCase,
    hasGiftCardUseCase
) {
    companion object {
        /**
         * Bundle key under which paymentNudgeEnabled is saved and restored.
         */
        private const val STATE_SHOW_PAYMENT_NUDGE = "STATE_SHOW_PAYMENT_NUDGE"
    }

    // region STATE
    private val centerSuggestionTrigger = MutableLiveData<Center>()
    /**
     * Each suggested center becomes a fresh LiveData holding one Event, so observers receive each
     * value as a new event.
     */
    val selectedCenter = centerSuggestionTrigger.switchMap { wrapSelectedCenter(it) }

    /**
     * True until a nudge result of true arrives; deep links bypass it.
     */
    private var paymentNudgeEnabled = true
    private val paymentNudgeTrigger: MutableLiveData<Boolean> = MutableLiveData()
    val showPaymentNudge = paymentNudgeTrigger.switchMap { wrapPaymentNudge(it) }

    private val hasGiftCardTrigger = MutableLiveData<GiftCardStatus>()
    val hasGiftCard = hasGiftCardTrigger.switchMap { wrapGiftCard(it) }

    private val signOutTrigger = MutableLiveData<Boolean>()
    val signOutResult = signOutTrigger.switchMap { wrapSignOut(it) }

    private val optMarketingTrigger = MutableLiveData<MarketingNotificationResult>()
    val optMarketingResult = optMarketingTrigger.switchMap { wrapOptMarketing(it) }
    // endregion

    data class RegionConfig(
        val navGraph: Int,
        val navDraw: Int,
        val activateGiftCardHost: Int,
        val rewardsHomeId: Int,
    )

    /**
     * Read once on first access and then kept for the life of the ViewModel; null when no profile
     * is loaded.
     */
    val userEmail: String? by lazy { resolveEmail() }

    /**
     * Fixed by the region selected at first access; a later region change does not alter it.
     */
    val regionConfig: RegionConfig by lazy { resolveRegionConfig() }

    fun setPaymentNudgeEnabled(enabled: Boolean) {
        paymentNudgeEnabled = enabled
    }

    fun checkPaymentNudge(isDeepLink: Boolean) {
        // Example: after a true nudge result the flag is false, so checkPaymentNudge(false) does
        // nothing while checkPaymentNudge(true) still submits.
        if (paymentNudgeEnabled || isDeepLink) {
            submit(Unit, ShouldShowPaymentNudgeUseCase::class.java, paymentNudgeTrigger)
        }
    }

    /**
     * Called on every resume ([force] false) and after the member changed their account elsewhere,
     * e.g. registered a plate ([force] true): a forced refresh drops the cached profile status, so
     * the next read fetches it, and checks the payment nudge again even if it was shown.
     */
    fun refreshUserData(force: Boolean) {
        // A call that is not forced does nothing here.
        if (force) {
            accountManager.reset()
            checkPaymentNudge(true)
        }
    }

    fun checkHasGiftCard(refresh: Boolean) {
        // The refresh flag is passed straight through as the use case input.
        submit(refresh, GiftCardRecipientUseCase::class.java, hasGiftCardTrigger)
    }

    fun suggestCenterChange(activity: FragmentActivity) {
        submit(activity, ShouldSuggestCenterChangeUseCase::class.java, centerSuggestionTrigger)
    }

    fun saveCenter(slug: String) {
        // The result LiveData is local and dropped, so this call returns no outcome to its caller.
        val eventLiveData = MutableLiveData<Event<Center?>>()
        submit(slug, SelectCenterUseCase::class.java, eventLiveData)
    }

    fun dismissCenterSuggestion() {
        suggestSelectCenterManager.onStop()
    }

    /**
     * Context and restartApp are bundled into the use case's Input.
     */
    fun signOut(context: Context, restartApp: Boolean) {
        submit(
            LogoutUseCase2.Input(context, restartApp),
            LogoutUseCase2::class.java,
            signOutTrigger
        )
    }

    fun submitMarketingOptIn(optMarketingNotification: OptMarketingNotification) {
        submit(
            optMarketingNotification,
            UpdateMarketingNotificationUseCase::class.java,
            optMarketingTrigger
        )
    }

    /**
     * A first call here also triggers the lazy regionConfig lookup.
     */
    fun parseDeepLink(context: Context, intent: Intent) =
        deepLinkParser.resolve(context, intent, regionConfig)

    /**
     * Track an analytics event based on a set of data from the parsed deep link.
     */
    fun trackDeepLink(linkAnalytics: DeepLinkHandler.LinkAnalytics?, fromMenuNav: Boolean) =
        linkAnalytics?.let {
            // These writes go into the params map of the passed object itself, so anything else
            // holding that object sees the added entries.
            if (fromMenuNav && it.path != null) {
                it.params[ParameterName.LINK_PATH] = it.path
            }
            it.context?.let { linkContext ->
                it.params[ParameterName.CONTEXT] = linkContext
            }
            it.centreSlug?.let { centre ->
                it.params[ParameterName.CONTEXTUAL_CENTRE] = centre
            }

            // Returns null without tracking when linkAnalytics is null.
            analyticsClient.trackEvent(it.name, it.params)
        }

    override fun restoreState(bundle: Bundle) {
        // Keeps the current value when the key is absent, so a bundle without it leaves the flag
        // as it was.
        paymentNudgeEnabled = bundle.getBoolean(STATE_SHOW_PAYMENT_NUDGE, paymentNudgeEnabled)
    }

    override fun saveState(bundle: Bundle) {
        with(bundle) {
            putBoolean(STATE_SHOW_PAYMENT_NUDGE, paymentNudgeEnabled)
        }
    }

    private fun wrapGiftCard(statusEvent: GiftCardStatus): MutableLiveData<Event<GiftCardStatus>> = MutableLiveData(
        Event(statusEvent)
    )

    private fun wrapSignOut(b: Boolean) = MutableLiveData(Event(b))

    private fun wrapOptMarketing(result: MarketingNotificationResult) = MutableLiveData(Event(result))

    private fun wrapPaymentNudge(show: Boolean) = MutableLiveData(Event(show.also {
        // Side effect inside switchMap: once a true result is wrapped, later checks that are not
        // deep links stop submitting.
        if (show) paymentNudgeEnabled = false
    }))

    private fun wrapSelectedCenter(center: Center) = MutableLiveData(Event(center))

    private fun resolveEmail() = accountManager.userProfile?.email

    /**
     * Covers both regions; they differ only in navigation graph and drawer menu, and share the
     * gift card host and rewards home id.
     */
    private fun resolveRegionConfig() = when (regionSelectionManager.selectedRegion()) {
        Region.Australia -> {
            RegionConfig(
                R.navigation.graph_ozzy_home,
                R.menu.drawer_ozzy,
                R.string.activate_gift_card_host,
                com.brarelix.jalrovia.rewards.ui.R.id.frg_home_ozzy
            )
        }
        Region.NewZealand -> {
            RegionConfig(
                R.navigation.graph_kenny_home,
                R.menu.drawer_kenny,
                R.string.activate_gift_card_host,
                com.brarelix.jalrovia.rewards.ui.R.id.frg_home_ozzy
            )
        }
    }
}
