/*
 * Runs the gift card PIN generation flow inside a navigation container. It reads the card from the
 * launching intent, hands it to generatePinViewModel, and only then loads the PIN nav graph. Four
 * LiveData observers drive the rest. A generated PIN moves to the result destination and completes
 * the analytics workflow. A cancel cancels the workflow and closes the screen. An error only
 * records a failure. A result from resultViewModel closes the screen.
 */
package com.brarelix.jalrovia.cards.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.tracking.AnalyticsClient
import app.ui.helpers.applyBackTransition
import app.ui.helpers.applyNavAnimations
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardResultFragmentArgs
import com.brarelix.jalrovia.cards.pin.GiftCardPinViewModel
import com.brarelix.jalrovia.cards.pin.GiftCardResultViewModel
import com.brarelix.jalrovia.design.utils.AnimationType
import javax.inject.Inject

class GenerateGiftCardPinActivity : HiltGenerateGiftCardPinActivityBase() {

    companion object {

        /**
         * Intent extra key for the GiftCard parcelable; without a GiftCard under this key,
         * setupNavigation never sets a graph.
         */
        const val ARGS_PIN_CARD = "ARGS_PIN_CARD"
    }

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    // The PIN screen's result model (card, PIN, cancel, error) and the PIN result screen's one.
    private val generatePinViewModel: GiftCardResultViewModel by viewModels()
    private val resultViewModel: GiftCardPinViewModel by viewModels()
    /**
     * Resolved on first access; API 33+ uses the typed overload, while older versions use a safe
     * cast so a wrong type gives null instead of a crash.
     */
    private val giftCard: GiftCard? by lazy {
        intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(ARGS_PIN_CARD, GiftCard::class.java)
            } else {
                getParcelableExtra(ARGS_PIN_CARD) as? GiftCard
            }
        }
    }

    /**
     * One workflow per activity instance, ended by the complete, cancel or fail handlers below.
     */
    private val analyticsWorkflow = AnalyticsWorkflow(WorkflowName.GIFTCARDS_GENERATE_PIN)

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    private fun observeViewModels() {
        generatePinViewModel.result.observeNonNull(this) {
            // The emitted value must be a String; any other type throws ClassCastException here.
            onPinGenerated(pin = it as String)
        }

        generatePinViewModel.cancelled.observeNonNull(this) {
            onPinCancelled(it)
        }

        generatePinViewModel.error.observeNonNull(this) {
            onPinError(it)
        }

        // The emitted value is ignored, so any non-null result closes the activity.
        resultViewModel.result.observeNonNull(this) {
            onResultDone(Unit)
        }
    }

    private fun onPinGenerated(pin: String) {
        // The PIN reaches the result destination through its generated args bundle.
        navController.navigate(
            R.id.generatePinResultFragment,
            GenerateGiftCardResultFragmentArgs(pin).toBundle(),
            navOptions { applySlideNavOptions(this) }
        )
        analyticsWorkflow.complete(analyticsClient)
    }

    private fun applySlideNavOptions(builder: NavOptionsBuilder) {
        builder.applyNavAnimations(AnimationType.PUSH_LEFT)
    }

    private fun onPinCancelled(cancelled: Unit) {
        analyticsWorkflow.cancel(analyticsClient)
        finish()
    }

    /**
     * Only records the failure; the activity stays open, and localizedMessage may be null.
     */
    private fun onPinError(error: Throwable) {
        analyticsWorkflow.fail(analyticsClient, error.localizedMessage)
    }

    private fun onResultDone(result: Unit) {
        finish()
    }

    /**
     * Every exit path (cancel, result done, or any other finish call) passes through here, so all
     * of them share the slide-up transition.
     */
    override fun finish() {
        super.finish()
        applyBackTransition(AnimationType.SLIDE_UP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeViewModels()
    }

    override fun onSupportNavigateUp(): Boolean = safeNavigateUp()

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.hide()
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // With no card in the intent, no graph is set and the view model never receives a card.
        giftCard?.let { card ->
            generatePinViewModel.setGiftCard(card)
            navController.setGraph(R.navigation.giftcards_pin_nav_graph)
        }

        // An empty AppBarConfiguration treats only the graph's start destination as top-level,
        // even though the action bar itself is hidden.
        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration.Builder().build())
    }
}
