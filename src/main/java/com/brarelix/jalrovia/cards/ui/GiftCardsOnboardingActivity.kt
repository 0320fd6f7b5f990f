/*
 * Runs the gift-card onboarding flow. It reads a card, link code, workflow context and location
 * context from the launching intent, then chooses one of two navigation graphs from a feature
 * flag. It routes between the activation, add-to-wallet, wallet-unsupported and location-enabler
 * screens. The WalletViewModel starts the flow: onCardAction emits a WalletAction, and
 * onOnboardingAction maps that action to a destination. Results from the fragment view models come
 * in through observeViewModels, and their handlers record workflow success or failure, navigate,
 * or finish with a Result. With the location flag on, onCardAction waits for a granted permission
 * result; with it off, setupNavigation calls it as soon as the graph is set.
 */
package com.brarelix.jalrovia.cards.ui

import analytics.WorkflowTracker
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragmentArgs
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardNavDirections
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardResult
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardStatusViewModel
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletFragmentArgs
import com.brarelix.jalrovia.cards.wallet.CancelViewModel
import com.brarelix.jalrovia.cards.wallet.WalletUnsupportedViewModel
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.permission.UiParams
import com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragmentArgs
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionViewModel
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ActivityContainerBinding
import app.featureconfig.isEnabled
import app.wallet.push.GooglePayHelper
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithArgs
import app.ui.helpers.navigateTo
import app.ui.helpers.openUrlInBrowser
import app.ui.helpers.showAlertDialog
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import timber.log.Timber
import app.tracking.AnalyticsClient
import app.util.objectId
import app.wallet.WalletAction
import app.wallet.WalletViewModel

@AndroidEntryPoint
class GiftCardsOnboardingActivity :
    HiltGiftCardsOnboardingActivityBase() {

    /**
     * Workflow key for unregister and the success and failure records; cancelActivation names the
     * same constant directly.
     */
    private val workflowName = WorkflowName.GIFTCARDS_ACTIVATION

    /**
     * On API 33 and up the typed getParcelableExtra is used; older versions use the deprecated
     * overload with a safe cast, so an extra of another type gives null.
     */
    private val onboardingCard: GiftCard? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARGS_ONBOARDING_CARD, GiftCard::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(ARGS_ONBOARDING_CARD) as? GiftCard
        }
    }

    /**
     * Without it the non-location flow sets no graph at all, and the location flow finishes as
     * LOCATION_DENIED even when permission is granted.
     */
    private val linkCode: String? by lazy {
        intent.getStringExtra(ARGS_LINK_CODE)
    }

    /**
     * Needed for onCardAction and as the add-to-wallet argument; when it is null, those steps are
     * skipped without any error.
     */
    private val workflowContext: String? by lazy {
        intent.getStringExtra(ARGS_WORKFLOW_CONTEXT)
    }

    /**
     * Must equal a ParameterValue constant name, because setupNavigation passes it to valueOf,
     * which throws IllegalArgumentException for any other string.
     */
    private val locationContext: String? by lazy {
        intent.getStringExtra(ARGS_LOCATION_CONTEXT)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    private val activateViewModel: ActivateGiftCardStatusViewModel by viewModels()

    private val addToWalletViewModel: CancelViewModel by viewModels()

    private val walletUnsupportedViewModel: WalletUnsupportedViewModel by viewModels()

    private val locationPermissionViewModel: LocationPermissionViewModel by viewModels()

    /**
     * Read once, on first access. It picks the graph and also how the navigate helpers address
     * destinations (raw ids or LoadingFragmentDirections), so both choices always agree for the
     * activity's lifetime.
     */
    private val isLocationEnabled by lazy {
        featureManager.isEnabled(Feature.DigitalGiftCardLocationEnableFeature)
    }

    /**
     * Holds the selected card and emits the WalletAction values that drive the first navigation
     * step.
     */
    private val onboardingViewModel: WalletViewModel by viewModels()

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var workflowManager: WorkflowTracker

    /**
     * The card is stored on the wallet view model before any observer attaches, so the first
     * action already sees it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnboardingCard(onboardingCard)
        observeViewModels()
        observeOnboardingNavigation()
    }

    /**
     * Home is always consumed. On activation it asks before cancelling; on add-to-wallet and
     * wallet-unsupported it finishes as ACTIVATED; on the location enabler it finishes as
     * LOCATION_DENIED; elsewhere it pops the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            when (navController.currentDestination?.id) {
                R.id.activateCardFragment -> confirmActivateCancel()
                R.id.addToWalletFragment -> finishActivated()
                R.id.walletUnsupportedFragment -> finishActivatedWithResult()
                R.id.locationEnablerFragment -> finishLocationDenied()
                else -> navController.popBackStack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.applyCloseIcon()
    }

    /**
     * Each branch returns before setting a graph if its required extra is missing, and then the
     * action bar is not linked to the controller either.
     */
    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        if (isLocationEnabled) {
            // Early exit if we don't have a valid location context.
            val locationContext = locationContext ?: return
            // The location graph starts at the enabler screen, which builds its UI from the
            // arguments below.
            val graph = navController.navInflater.inflate(
                R.navigation.giftcards_onboarding_nav_with_location_graph
            )
            val uiParams = UiParams.GiftCard(
                ParameterValue.valueOf(locationContext)
            )
            // The location graph starts at the enabler screen. Missing button resources are passed
            // as 0 because the generated args take non-null ints.
            navController.setGraph(
                graph,
                LocationEnablerFragmentArgs(
                    uiParams.context.name,
                    uiParams.menuId,
                    uiParams.title,
                    uiParams.primaryButton ?: 0,
                    uiParams.secondaryButton ?: 0,
                    false
                ).toBundle()
            )
        } else {
            // Early exit if we don't have a valid link code.
            val linkCode = linkCode ?: return
            // The plain graph begins without start arguments and starts the card action right
            // away, with no permission step.
            navController.setGraph(R.navigation.giftcards_onboarding_nav_graph)
            // Without a workflow context nothing is emitted, so the flow stays on the start
            // destination.
            workflowContext?.let {
                onboardingViewModel.onCardAction(onboardingCard, linkCode, it)
            }
        }
        // The location enabler and add-to-wallet are top-level destinations, so the navigation
        // helper shows no Up indicator on them.
        setupActionBarWithNavController(
            navController, AppBarConfiguration.Builder(
                R.id.locationEnablerFragment,
                R.id.addToWalletFragment
            ).build()
        )
    }

    private fun showCancelWalletDialog() {
        val message = getString(R.string.message_confirm_wallet_cancel)
        this.showAlertDialog(
            message = message,
            positiveText = getString(R.string.button_confirm),
            onClickListener = ::onCancelWalletConfirmed
        )
    }

    /**
     * Only the positive button finishes as ACTIVATED; any other button leaves the user on the
     * wallet screen.
     */
    private fun onCancelWalletConfirmed(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finishActivated()
        }
    }

    /**
     * Returns an empty map for a null card. Otherwise it gives the load value as a Double, the
     * formatted expiry and the whole days since receipt.
     */
    private fun buildAnalyticsParams(giftCard: GiftCard?): Map<ParameterName, Any?> {
        giftCard?.let {
            // DAYS.between counts only complete days: a card received 50 hours ago gives 2, and
            // one received 23 hours ago gives 0.
            val daysBeforeActivation = ChronoUnit.DAYS.between(it.received, Instant.now())
            return mapOf(
                ParameterName.GIFTCARDS_LOAD_VALUE to it.value.amount.toDouble(),
                ParameterName.GIFTCARDS_EXPIRY_DATE to it.expiryDateFormatted,
                ParameterName.GIFTCARDS_DAYS_BEFORE_ACTIVATION to daysBeforeActivation.toInt(),
            )
        }
        return emptyMap()
    }

    /**
     * The workflow registration is dropped before navigating. With the flag on, the destination is
     * reached by id with a bundle; with it off, the loading fragment's generated direction is
     * used.
     */
    private fun navigateToActivateCard(code: String) {
        workflowManager.unregister(workflowName)
        if (isLocationEnabled) {
            navController.navigate(
                R.id.activateCardFragment,
                ActivateGiftCardFragmentArgs(code).toBundle()
            )
        } else {
            navController.navigateTo(LoadingFragmentDirections.toActivateCardFragment(code))
        }
    }

    /**
     * Does nothing when there is no workflow context, because the add-to-wallet arguments require
     * it.
     */
    private fun navigateToAddToWallet() {
        workflowContext?.let {
            if (isLocationEnabled) {
                navController.navigate(
                    R.id.addToWalletFragment,
                    AddGiftCardToWalletFragmentArgs(it).toBundle()
                )
            } else {
                navController.navigateTo(LoadingFragmentDirections.toAddToWalletFragment(it))
            }
        }
    }

    private fun navigateToWalletUnsupported() {
        if (isLocationEnabled) {
            navController.navigate(
                R.id.walletUnsupportedFragment
            )
        } else {
            navController.navigateTo(LoadingFragmentDirections.toWalletUnsupportedFragment())
        }
    }

    /**
     * Each observer casts its payload to the expected type, so a payload of another type throws
     * ClassCastException. The wallet-unsupported payload is ignored; only the fact that it arrived
     * matters.
     */
    private fun observeViewModels() {
        locationPermissionViewModel.result.observeNonNull(this) {
            onLocationPermissionResult(it as Boolean)
        }
        activateViewModel.result.observeNonNull(this) {
            onActivateResult(it as ActivateGiftCardResult)
        }
        activateViewModel.cancelled.observeNonNull(this) {
            onActivateCancelled(it)
        }
        activateViewModel.error.observeNonNull(this) {
            onActivateError(it)
        }
        addToWalletViewModel.result.observeNonNull(this) {
            onAddToWalletResult(it as GiftCard)
        }
        addToWalletViewModel.cancelled.observeNonNull(this) {
            onAddToWalletCancelled(it)
        }
        walletUnsupportedViewModel.result.observeNonNull(this) {
            onWalletUnsupportedResult(Unit)
        }
    }

    /**
     * A grant with a missing link code or workflow context also ends as LOCATION_DENIED, because
     * the card action cannot start without them.
     */
    private fun onLocationPermissionResult(status: Boolean) {
        if (status && linkCode != null && workflowContext != null) {
            onboardingViewModel.onCardAction(onboardingCard, linkCode!!, workflowContext!!)
        } else {
            finishLocationDenied()
        }
    }

    /**
     * The card is stored first whatever the outcome. Only Success with a workflow context, or
     * Unsupported, leads to navigation. The other two outcomes record a failure and keep the user
     * on the activation screen.
     */
    private fun onActivateResult(result: ActivateGiftCardResult) {
        setOnboardingCard(result.digitalGiftCard)
        var navDirections: NavDirections? = null
        when (result) {
            is ActivateGiftCardResult.Success -> {
                workflowManager.recordSuccess(
                    workflowName,
                    buildAnalyticsParams(result.digitalGiftCard)
                )
                workflowContext?.let {
                    navDirections = ActivateGiftCardNavDirections.actionToAddToWallet(it)
                }
            }
            is ActivateGiftCardResult.NotInAustralia -> {
                workflowManager.recordFailure(
                    workflowName,
                    "Not in Australia",
                    buildAnalyticsParams(result.digitalGiftCard)
                )
            }
            is ActivateGiftCardResult.UnknownLocation -> {
                workflowManager.recordFailure(
                    workflowName,
                    "Unknown location",
                    buildAnalyticsParams(result.digitalGiftCard)
                )
            }
            is ActivateGiftCardResult.Unsupported -> {
                workflowManager.recordFailure(
                    workflowName,
                    "unsupported",
                    buildAnalyticsParams(result.digitalGiftCard)
                )
                navDirections = ActivateGiftCardNavDirections.actionToUnsupported()
            }
        }
        // Shared-element transitions come from the activation view model's extras. Each key is
        // cast to View and each value to its transition name.
        navDirections?.let {
            val builder = FragmentNavigator.Extras.Builder()
            activateViewModel.extras.forEach { (view, value) ->
                builder.addSharedElement(view as View, value as String)
            }
            val extras = builder.build()
            navController.navigateTo(it, extras)
        }
    }

    /**
     * True means ask the user first; false cancels the workflow and finishes at once, without a
     * dialog.
     */
    private fun onActivateCancelled(cancelled: Boolean) {
        if (cancelled) {
            confirmActivateCancel()
        } else {
            cancelActivation()
        }
    }

    /**
     * The link code is replaced everywhere in the message before it reaches analytics. For
     * example, "Code ABC123 rejected" becomes "Code ##### rejected". A throwable with no message
     * records a null reason.
     */
    private fun onActivateError(error: ActivateGiftCardStatusViewModel.ActivateGiftCardError) {
        val message = error.throwable.localizedMessage
            // Redact link code from analytics
            ?.replace(error.linkCode, REDACTED_LINK_CODE)
        workflowManager.recordFailure(
            workflowName,
            message,
            buildAnalyticsParams(error.card)
        )
    }

    /**
     * Only the success screen is shown here; its callback reads the card from the add-to-wallet
     * view model later.
     */
    private fun onAddToWalletResult(card: GiftCard) {
        showActivationSuccess()
    }

    /**
     * True asks for confirmation first; false finishes as ACTIVATED straight away.
     */
    private fun onAddToWalletCancelled(cancelled: Boolean) {
        if (cancelled) {
            showCancelWalletDialog()
        } else {
            finishActivated()
        }
    }

    private fun onWalletUnsupportedResult(result: Unit) {
        finishActivatedWithResult()
    }

    private fun observeOnboardingNavigation() {
        onboardingViewModel.actions.observeNonNull(this) {
            onOnboardingAction(it)
        }
    }

    /**
     * The when covers every WalletAction type handled here, and each maps to one navigate helper.
     */
    private fun onOnboardingAction(action: WalletAction) {
        when (action) {
            is WalletAction.Activate -> navigateToActivateCard(action.code)
            is WalletAction.AddToWallet -> navigateToAddToWallet()
            is WalletAction.Unsupported -> navigateToWalletUnsupported()
        }
    }

    /**
     * The callback acts only on RESULT_OK with an AlertResult extra; otherwise the activity stays
     * open. The secondary button with a known card opens the wallet and keeps the activity open,
     * while every other result finishes as ADDED with success true.
     */
    private fun showActivationSuccess() {
        ResultActivity.Launcher.launch(
            caller = this@GiftCardsOnboardingActivity,
            style = ResultActivity.ResultStyle.LIGHT,
            model = AlertModel(
                context = this@GiftCardsOnboardingActivity,
                title = getString(R.string.caption_title_wallet_success),
                message = getString(R.string.caption_subtitle_wallet_success),
                iconId = R.drawable.illustration_gift_card_light,
                primaryButtonTextId = R.string.button_back_to_cards,
                secondaryButtonTextId = R.string.button_take_to_wallet
            )
        ) { result: ActivityResult ->
            val actionResult = result.takeIf { it.resultCode == android.app.Activity.RESULT_OK }
                ?.let { activityResult ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        activityResult.data?.getSerializableExtra(ARG_RESULT) as? AlertResult
                    } else {
                        activityResult.data?.getSerializableExtra(
                            ARG_RESULT,
                            AlertResult::class.java
                        )
                    }
                }
            if (actionResult != null) {
                // The card is taken from the last add-to-wallet result, so a card is only present
                // if that result has been delivered.
                val card = addToWalletViewModel.result.value?.content as? GiftCard
                if (card != null && actionResult == AlertResult.SECONDARY) {
                    // If the wallet settings cannot be opened, the how-to-use page opens in a
                    // browser instead; the deep-link event is tracked in either case.
                    if (!GooglePayHelper.openGooglePaySettings(this@GiftCardsOnboardingActivity, card)) {
                        Timber.w("FRAGMENT[${objectId(this)}]: could not open Google Pay")
                        openUrlInBrowser(
                            GooglePayHelper.getGiftCardUrls(featureManager, this@GiftCardsOnboardingActivity).howToUse
                        )
                    }
                    analyticsClient.trackEvent(EventName.GIFTCARDS_DEEPLINK_TO_WALLET)
                } else {
                    finishAdded()
                }
            }
        }
    }

    private fun setOnboardingCard(card: GiftCard?) {
        onboardingViewModel.selectedCard = card
    }

    /**
     * Always reports success as false; a null result means the flow was abandoned.
     */
    private fun finishWithResult(result: Result? = null) {
        finishActivity(false, result)
    }

    /**
     * Cancels the workflow with a null reason and finishes with no Result.
     */
    private fun cancelActivation() {
        workflowManager.cancel(WorkflowName.GIFTCARDS_ACTIVATION, null)
        finishWithResult()
    }

    private fun finishActivated() {
        finishWithResult(Result.ACTIVATED)
    }

    private fun finishLocationDenied() {
        finishActivity(false, Result.LOCATION_DENIED)
    }

    /**
     * Every finish path passes through here, so it is the one place where success and result reach
     * finishWithArgs.
     */
    private fun finishActivity(success: Boolean, result: Result?) {
        finishWithArgs(success, result)
    }

    private fun finishAdded() {
        finishActivity(true, Result.ADDED)
    }

    /**
     * Used when leaving the wallet-unsupported screen; it reports ACTIVATED with success false.
     */
    private fun finishActivatedWithResult() {
        finishActivity(false, Result.ACTIVATED)
    }

    private fun confirmActivateCancel() {
        val message = getString(R.string.message_confirm_activate_cancel)
        this.showAlertDialog(
            message = message,
            positiveText = getString(R.string.button_confirm),
            onClickListener = ::onCancelActivateConfirmed
        )
    }

    /**
     * Only the positive button cancels activation; dismissing the dialog keeps the activation
     * screen.
     */
    private fun onCancelActivateConfirmed(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            cancelActivation()
        }
    }

    /**
     * Intent extra keys, the key for the result screen's returned AlertResult, and the mask that
     * replaces link codes in analytics messages.
     */
    companion object {
        private const val ARGS_ONBOARDING_CARD = "ARGS_ONBOARDING_CARD"
        private const val ARGS_LINK_CODE = "ARGS_LINK_CODE"
        private const val ARGS_WORKFLOW_CONTEXT = "ARGS_WORKFLOW_CONTEXT"
        private const val ARGS_LOCATION_CONTEXT = "ARGS_LOCATION_CONTEXT"
        private const val ARG_RESULT = "ARG_RESULT"
        private const val REDACTED_LINK_CODE = "#####"
    }

    /**
     * The outcome passed back to the caller: ADDED only after the success screen, ACTIVATED when
     * the user leaves after activation, and LOCATION_DENIED when the permission step fails.
     */
    enum class Result {
        ACTIVATED,
        ADDED,
        LOCATION_DENIED,
    }
}
