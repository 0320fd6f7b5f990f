/*
 * Coordinates the main screen's work with use cases, handling sign-out, the add-payment nudge,
 * center suggestion and saving, gift card checks and marketing opt-in, plus deep link parsing and
 * tracking. Each action hands its input, a use case class and a private MutableLiveData to the
 * inherited submit. A public LiveData maps that MutableLiveData, wrapping each value in a new
 * ArchiveGiftCardResult. The nudge flag is the only mutable state here, and it persists through
 * saveState and restoreState. Region-dependent navigation resources are resolved lazily, once,
 * from the selected region.
 */
package com.brarelix.jalrovia.app

import account.AccountManager
import app.tracking.AnalyticsClient
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.NavigationRes
import androidx.annotation.XmlRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import centersuggestion.SuggestSelectCenterManager
import com.brarelix.jalrovia.account.viewmodel.MarketingNotificationResult
import com.brarelix.jalrovia.account.viewmodel.OptMarketingNotification
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.app.deeplink.DeepLinkParser
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.SaveCenterUseCase
import com.brarelix.jalrovia.centerselection.ui.ShouldSuggestCenterChangeUseCase
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import event.ArchiveGiftCardResult
import giftcard.CardsResult
import giftcard.HasGiftCardUseCase
import regionselection.RegionSelectionManager
import usecase.OptMarketingNotificationUseCase
import usecase.SignOutUseCase

class MainViewModel(
    private val deepLinkParser: DeepLinkParser,
    private val analyticsClient: AnalyticsClient,
    private val accountManager: AccountManager,
    private val regionSelectionManager: RegionSelectionManager,
    private val suggestSelectCenterManager: SuggestSelectCenterManager,
    shouldShowAddPaymentNudge: ShouldShowAddPaymentNudgeUseCase,
    signOutUseCase: SignOutUseCase,
    shouldSuggestCenterChangeUseCase: ShouldSuggestCenterChangeUseCase,
    saveCenterUseCase: SaveCenterUseCase,
    optMarketingNotificationUseCase: OptMarketingNotificationUseCase,
    hasGiftCardUseCase: HasGiftCardUseCase
) :  UseCaseViewModel(
    signOutUseCase,
    shouldShowAddPaymentNudge,
    shouldSuggestCenterChangeUseCase,
    saveCenterUseCase,
    optMarketingNotificationUseCase,
    hasGiftCardUseCase,
) {

    /**
     * Resource ids that pick the navigation graph, drawer menu, gift card activation XML and
     * rewards home destination for one region.
     */
    data class RegionConfig(
            @NavigationRes val navGraph: Int,
            @MenuRes val navDraw: Int,
        @XmlRes val activateGiftCardHost: Int,
            @IdRes val rewardsHomeId: Int
    )

    /**
     * Starts true, so the first check always submits. It turns false once the nudge use case
     * yields true, and it survives state saving.
     */
    private var showPaymentNudge = true

    private val shouldSuggestCenterChangeInput = MutableLiveData<Center>()
    val shouldSuggestCenterChange = shouldSuggestCenterChangeInput.switchMap { center ->
        MutableLiveData(ArchiveGiftCardResult(center))
    }

    /**
     * Receives results from checkShouldShowPaymentNudge through submit.
     */
    private val showPaymentNudgeInput = MutableLiveData<Boolean>()
    val shouldShowPaymentNudge = showPaymentNudgeInput.switchMap { showPaymentNudge ->
        if (showPaymentNudge) {
            // Clearing the flag here means a later checkShouldShowPaymentNudge(false) submits
            // nothing. Only a first open can raise the nudge again.
            setShowPaymentNudge(false)
        }
        MutableLiveData(ArchiveGiftCardResult(showPaymentNudge))
    }

    private val hasCardsInput = MutableLiveData<CardsResult>()
    val hasCards: LiveData<ArchiveGiftCardResult<CardsResult>> = hasCardsInput.switchMap { it: CardsResult -> MutableLiveData(ArchiveGiftCardResult(it)) }

    private val signOutInput = MutableLiveData<Boolean>()
    /**
     * Every value posted to signOutInput is emitted as true, whatever it holds.
     */
    val onSignOutComplete: LiveData<ArchiveGiftCardResult<Boolean>> = signOutInput.switchMap { MutableLiveData(ArchiveGiftCardResult(true)) }

    private val optMarketingNotificationInput = MutableLiveData<MarketingNotificationResult>()
    val optMarketingNotificationResult: LiveData<ArchiveGiftCardResult<MarketingNotificationResult>> = optMarketingNotificationInput.switchMap { result -> MutableLiveData(ArchiveGiftCardResult(result)) }

    /**
     * Read once, on first access. A null profile caches null for the life of this view model.
     */
    val userEmail: String? by lazy { accountManager.userProfile?.email }

    companion object {
        private const val STATE_SHOW_PAYMENT_NUDGE = "STATE_SHOW_PAYMENT_NUDGE"
    }

    /**
     * Computed on first access and kept, so a region change after that is not reflected. Australia
     * uses the main graph and menu, New Zealand the rewards ones, and both share the gift card XML
     * and rewards home id.
     */
    val regionConfig: RegionConfig by lazy {
        when (regionSelectionManager.selectedRegion) {
            Region.Australia ->
                RegionConfig(
                        R.navigation.main_nav_graph,
                        R.menu.nav_main,
                        R.xml.activate_gift_card,
                        R.id.rewardsHomeFragment
                )
            Region.NewZealand ->
                RegionConfig(
                        R.navigation.rewards_nav_graph,
                        R.menu.nav_rewards,
                        R.xml.activate_gift_card,
                        R.id.rewardsHomeFragment
                )
        }
    }

    fun submitOptMarketingNotification(optMarketingNotification: OptMarketingNotification) {
        submit(optMarketingNotification, OptMarketingNotificationUseCase::class.java, optMarketingNotificationInput)
    }

    /**
     * Uses regionConfig, so calling this fixes the region-dependent resources if they are not yet
     * resolved.
     */
    fun parseDeepLink(context: Context, intent: Intent): DeepLinkParser.ParseResult =
        deepLinkParser.parse(context, intent, regionConfig)

    fun setShowPaymentNudge(value: Boolean) {
        showPaymentNudge = value
    }

    /**
     * Returns null without tracking when deepLink is null. Otherwise it returns what trackEvent
     * returns.
     */
    fun trackDeepLink(deepLink: DeepLinkParser.DeepLink?, sendEvent: Boolean): Unit? {
        if (deepLink == null) {
            return null
        }

        // Writes into the deep link's own parameters map. For example, sendEvent true with
        // linkPath set adds LINK_PATH, while sendEvent false leaves it out.
        if (sendEvent && deepLink.linkPath != null) {
            deepLink.parameters[ParameterName.LINK_PATH] = deepLink.linkPath
        }

        // Context and contextual centre are added whenever present, regardless of sendEvent.
        deepLink.context?.let {
            deepLink.parameters[ParameterName.CONTEXT] = it
        }

        deepLink.contextualCentre?.let {
            deepLink.parameters[ParameterName.CONTEXTUAL_CENTRE] = it
        }

        return analyticsClient.trackEvent(deepLink.eventName, deepLink.parameters)
    }

    fun checkShouldShowPaymentNudge(isFirstOpen: Boolean) {
        // With the flag false and isFirstOpen false, nothing is submitted and
        // shouldShowPaymentNudge emits nothing new.
        if (showPaymentNudge || isFirstOpen) {
            submit(Unit, ShouldShowAddPaymentNudgeUseCase::class.java, showPaymentNudgeInput)
        }
    }

    fun submitHasCards(hasCards: Boolean) {
        submit(hasCards, HasGiftCardUseCase::class.java, hasCardsInput)
    }

    fun checkCenterSuggestion(parent: FragmentActivity) {
        return submit(parent, ShouldSuggestCenterChangeUseCase::class.java, shouldSuggestCenterChangeInput)
    }

    override fun restoreState(bundle: Bundle) {
        // Keeps the current value when the bundle has no saved entry.
        showPaymentNudge = bundle.getBoolean(STATE_SHOW_PAYMENT_NUDGE, showPaymentNudge)
    }

    override fun saveState(bundle: Bundle) {
        bundle.putBoolean(STATE_SHOW_PAYMENT_NUDGE, showPaymentNudge)
    }

    fun selectCenter(centerSlug: String) {
        // The result goes to a fresh MutableLiveData that nothing here observes.
        return submit(centerSlug, SaveCenterUseCase::class.java, MutableLiveData())
    }

    fun suggestCenter() {
        suggestSelectCenterManager.suggest()
    }

    fun signOut(context: Context, fromDeepLink: Boolean) {
        // Completion is reported through onSignOutComplete.
        submit(SignOutUseCase.SignOutParams(context, fromDeepLink), SignOutUseCase::class.java, signOutInput)
    }
}
