/*
 * Holds the main screen's state and picks region-specific navigation resources. It runs the
 * profile, payment-nudge, card-check and sign-out use cases through the base class's submit call
 * and exposes their results as LiveData, wrapping one-shot results in LiveEvent. A single flag,
 * showPaymentNudge, gates nudge checks: it is cleared when a true nudge result is mapped and is
 * carried across recreation by saveState and restoreState. Deep links are parsed with the region
 * config and then tracked through the analytics client.
 */
package com.jalrovia.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.R
import com.brarelix.jalrovia.data.account.AccountManager
import com.brarelix.jalrovia.parkdentity.business.model.UserProfile
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.ParameterName
import com.jalrovia.app.deeplink.DeepLinkParser
import com.jalrovia.account.usecase.SignOutUseCase
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.common.Region
import com.jalrovia.common.appevent.LiveEvent
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase

/**
 * Only the first three dependencies are kept as properties; the four use cases go to
 * UseCaseViewModel, and each submit call names the one to run by its class.
 */
class MainViewModel(
    private val deepLinkParser: DeepLinkParser,
    private val analyticsClient: AnalyticsClient,
    private val accountManager: AccountManager,
    regionSelectionManager: RegionSelectionManager,
    profileUseCase: FetchUserProfileUseCase,
    shouldShowAddPaymentNudge: ShouldShowAddPaymentNudgeUseCase,
    checkCardsUseCase: CheckCardsUseCase,
    signOutUseCase: SignOutUseCase
) : UseCaseViewModel(profileUseCase, shouldShowAddPaymentNudge, checkCardsUseCase, signOutUseCase) {

    /**
     * This is resolved once, on first access, so a later region change is not picked up; the when
     * has no else branch, so it compiles only while these two cases cover every Region.
     */
    val regionConfig by lazy {
        when (regionSelectionManager.region) {
            Region.Australia -> RegionConfig(
                R.navigation.base_nav_graph_au,
                R.menu.base_nav_drawer_au,
                com.jalrovia.parking.ui.R.string.jalrovia_website_au_prd
            )
            Region.NewZealand -> RegionConfig(
                R.navigation.base_nav_graph_nz,
                R.menu.base_nav_drawer_nz,
                com.jalrovia.parking.ui.R.string.jalrovia_website_au_prd
            )
        }
    }

    private var showPaymentNudge = true

    private val loadingState = MutableLiveData<Boolean>()
    private val userProfileState = MutableLiveData<UserProfile>()
    val userProfile : LiveData<UserProfile> = userProfileState
    private val fullNameState = MutableLiveData<String>()
    val fullName : LiveData<String> = fullNameState
    private val paymentNudgeState = MutableLiveData<Boolean>()
    /**
     * The mapping runs only while paymentNudge has an active observer, so a true result emitted
     * with nobody observing leaves the flag set.
     */
    val paymentNudge = Transformations.map(paymentNudgeState) { value ->
        // Once the nudge has been shown, only a forced check shows it again
        if (value) setShowPaymentNudge(false)
        LiveEvent(value)
    }
    private val cardCheckState = MutableLiveData<LiveEvent<CardCheckResult>>()
    val cardCheckResult : LiveData<LiveEvent<CardCheckResult>> = cardCheckState
    private val signOutState = MutableLiveData<Boolean>()
    /**
     * Every emission of signOutState, whatever its value, becomes LiveEvent(true).
     */
    val signOutResult = Transformations.map(signOutState) { LiveEvent(true) }

    /**
     * Once the flag is cleared, a call with forceFetch false does nothing, while true always
     * submits.
     */
    fun checkPaymentNudge(forceFetch: Boolean) {
        if (showPaymentNudge || forceFetch) {
            submit(Unit, ShouldShowAddPaymentNudgeUseCase::class.java, paymentNudgeState)
        }
    }

    fun checkCards(shouldRetry: Boolean) {
        submit(shouldRetry, CheckCardsUseCase::class.java, cardCheckState)
    }

    fun getCenterLabel(context: Context, currentCenter: Center?) : CharSequence =
        currentCenter?.title?.let { title ->
            val menuLabel = context.getString(R.string.menu_center_name, title)
            SpannableStringBuilder(SpannableString(menuLabel).apply {
                // This colors by position from index title.length to the end, so it assumes the
                // label starts with the title; a 4-character title in a 12-character label colors
                // indexes 4 to 11.
                setSpan(ForegroundColorSpan(context.getColor(R.color.quartz)), title.length, length, 0)
            })
        } ?: context.getString(R.string.menu_no_center_name)

    fun fetchUserProfile() {
        submit(Unit, FetchUserProfileUseCase::class.java, userProfileState)
    }

    fun loadFullName() {
        // When there is no profile or no full name, fullNameState is left unchanged; setting value
        // directly requires the main thread.
        accountManager.userProfile?.fullName?.let { fullName -> fullNameState.value = fullName }
    }

    fun signOut(context: Context, denyToken: Boolean): String = submit(SignOutUseCase.Params(context, denyToken), SignOutUseCase::class.java, signOutState)

    fun parseDeepLink(context: Context, intent: Intent) = deepLinkParser.parse(context, intent, regionConfig)

    fun setShowPaymentNudge(showPaymentNudge: Boolean) {
        this.showPaymentNudge = showPaymentNudge
    }

    fun trackDeepLink(deepLinkInfo: DeepLinkParser.DeepLinkInfo?, includeDeepLinkPath: Boolean) =
        deepLinkInfo?.let {
            // Add the deep link path as the link_path parameter
            if (includeDeepLinkPath && it.linkPath != null) {
                // This writes into the caller's DeepLinkInfo, so the path stays in its parameters
                // after tracking.
                it.parameters[ParameterName.LINK_PATH] = it.linkPath
            }

            analyticsClient.trackEvent(deepLinkInfo.eventName, deepLinkInfo.parameters)
        }

    override fun saveState(bundle: Bundle) {
        bundle.putBoolean(STATE_SHOW_PAYMENT_NUDGE, showPaymentNudge)
    }

    override fun restoreState(bundle: Bundle) {
        // When the key is absent, the current value, true unless changed, is kept.
        showPaymentNudge = bundle.getBoolean(STATE_SHOW_PAYMENT_NUDGE, showPaymentNudge)
    }

    data class RegionConfig(
        val navGraph: Int,
        val navDraw: Int,
        val activateGiftCardHost: Int
    )

    companion object {
        private const val STATE_SHOW_PAYMENT_NUDGE = "STATE_SHOW_PAYMENT_NUDGE"
    }
}
