/*
 * Shows a gift card loaded from a link code, lets the user activate it, and passes the outcome to
 * an activity-scoped result view model that ends the flow. Once the view exists,
 * initUseCaseViewModel observes the card, submit result and activation error, then requests the
 * card. Each loaded card fills the detail rows, wires the add button and fades the rows in. A tap
 * on the button submits the held card; results and errors may show alerts whose buttons retry,
 * reload or close, and each of these paths then reports to resultViewModel. The up button and
 * system back both close the flow through postCancelled(false).
 */
package com.brarelix.jalrovia.cards.activate

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.brarelix.jalrovia.cards.displayUnrecoverableAlert
import analytics.WorkflowTracker
import giftcard.binding.GiftCardActivateBinding
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.design.result.ResultActivity
import dagger.hilt.android.AndroidEntryPoint
import app.util.DateTimeUtils
import app.featureconfig.FeatureManager
import app.ui.helpers.openUrlInBrowser
import app.ui.helpers.setLinkText
import javax.inject.Inject
import app.lifecycle2.observeNonNull

@AndroidEntryPoint
internal class ActivateGiftCardFragment : Hilt_ActivateGiftCardFragment<GiftCardActivateBinding, ActivateGiftCardViewModel,
    ActivateGiftCardStatusViewModel>() {

    companion object

    /**
     * Handed to the unrecoverable alerts shown for inactive cards and location failures.
     */
    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Used here only to record a workflow cancel when system back is pressed.
     */
    @Inject
    lateinit var workflowManager: WorkflowTracker


    /**
     * Holds the running fade-in so a new fade or destruction of the view can cancel it; null when
     * no fade is running.
     */
    private var animator: ValueAnimator? = null

    override val viewModel: ActivateGiftCardViewModel by viewModels()

    /**
     * Use the [Activity] to obtain the [ActivateGiftCardStatusViewModel]. This is used to handle
     * the completion of the flow.
     */
    override val resultViewModel: ActivateGiftCardStatusViewModel by activityViewModels()

    override val screenName: ScreenName = ScreenName.GIFTCARD_ACTIVATION

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GiftCardActivateBinding =
        GiftCardActivateBinding::inflate

    /**
     * linkCode selects which card is loaded and submitted, and is sent with every reported error.
     */
    private val args: ActivateGiftCardFragmentArgs by navArgs()

    private val workflowName: WorkflowName = WorkflowName.GIFTCARDS_ACTIVATION

    /**
     * Only the home (up) item is handled, closing without confirmation; returning false for other
     * items leaves them to other handlers.
     */
    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return if (menuItem.itemId == android.R.id.home) {
                closeFlow(false)
                true
            } else false
        }
    }

    /**
     * Cancelling stops the update listener from touching views that no longer exist, and emptying
     * extras drops the view references handed to the activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnimation()
        resultViewModel.extras = emptyArray()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are still blank at this point, so each row and its caption start hidden until
        // bindGiftCard fills and rechecks them.
        binding.run {
            textFrom.toggleVisibility(captionFrom)
            textMessage.toggleVisibility(captionMessage)
            textDateReceived.toggleVisibility(captionDateReceived)
            textReference.toggleVisibility(captionReference)
        }

        // Runs only while a context is available; without one, no links or transition pairs are
        // set up.
        context?.run {
            setupSupportLinks(this)

            // Configure the shared element transitions
            sharedElementReturnTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move)
            // Pairs the card widget and add button with their transition names so the activity can
            // animate them as shared elements; onDestroyView empties this array again.
            resultViewModel.extras = arrayOf(
                binding.widgetCard to getString(R.string.transition_card),
                binding.buttonAddCard to getString(R.string.transition_positive_button)
            )
        }

        // While this view exists, the enabled callback consumes system back, so the default back
        // navigation does not run here. The workflow cancel is recorded and the flow is closed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Inform that the user cancelled when using system back.
            workflowManager.cancel(workflowName, null)
            closeFlow(false)
        }
    }

    /**
     * Each message becomes a tappable link in the quartz color; the terms link records a screen
     * view before opening the browser.
     */
    private fun setupSupportLinks(context: Context) {
        binding.messageSupport.setLinkText(context, R.string.message_activate_support, R.color.quartz, {
            requireActivity().openUrlInBrowser(context.getString(R.string.url_giftcards_activate_support))
        }, true)
        binding.messageTerms.setLinkText(context, R.string.message_activate_terms, R.color.quartz, {
            analyticsClient.trackScreen(ScreenName.GIFT_CARD_TERMS)
            requireActivity().openUrlInBrowser(context.getString(R.string.url_giftcards_terms))
        }, true)
    }

    /**
     * Observers are registered before load() so the first card emission is handled.
     */
    override fun initUseCaseViewModel(view: View, viewModel: ActivateGiftCardViewModel) {
        binding.buttonAddCard.isVisible = true
        // Every card emission rebinds the rows and replays the fade-in.
        viewModel.card.observe(viewLifecycleOwner) { bindGiftCard(it!!, true) }
        viewModel.submitResult.observeNonNull(viewLifecycleOwner) { handleResult(it) }
        // Activation failures use a handler whose retry resubmits the card instead of reloading
        // it.
        viewModel.activationError.observe(viewLifecycleOwner) { handleNetworkError(it, viewModel) }
        load()
    }

    override fun initDataBinding() {}

    /**
     * The primary button retries activation, not loading; showError also receives the card
     * currently held, unlike processException.
     */
    private fun handleNetworkError(throwable: Throwable, viewModel: ActivateGiftCardViewModel) {
        processResultFragmentException(
            context = requireContext(),
            throwable = throwable,
            style = ResultActivity.ResultStyle.DARK,
            screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
            onPrimary = { activateCard() }
        )
        resultViewModel.showError(throwable, args.linkCode, viewModel.card.value)
    }

    /**
     * Already-active and not-activable cards get an alert that can only close the flow; any other
     * error gets a result screen whose primary button reloads the card and whose secondary button
     * closes.
     */
    override fun processException(throwable: Throwable) {
        when (throwable) {
            is GiftCardAlreadyActive,
            is GiftCardNotActivable -> {
                displayUnrecoverableAlert(
                    context = requireContext(),
                    throwable = throwable,
                    titleRes = R.string.error_title_already_active,
                    messageRes = R.string.error_message_already_active,
                    featureManager = featureManager,
                    screenName = ScreenName.GIFTCARDS_ACTIVATION_ERROR,
                    onCloseClick = { closeFlow(false) }
                )
            }
            else -> {
                processResultFragmentException(
                    context = requireContext(),
                    throwable = throwable,
                    style = ResultActivity.ResultStyle.DARK,
                    screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
                    onPrimary = { load() },
                    onSecondary = { closeFlow(false) }
                )
            }
        }

        // Runs after either branch, so every exception reaches the result view model with the link
        // code but no card.
        resultViewModel.showError(throwable, args.linkCode)
    }

    /**
     * Only the two location outcomes show UI here; all other results pass straight through, and
     * complete is called in every case.
     */
    private fun handleResult(result: ActivateGiftCardResult) {
        when (result) {
            is ActivateGiftCardResult.NotInAustralia -> {
                // The user is known to be outside Australia, so the alert only closes;
                // UNABLE_TO_IDENTIFY is false to tell this apart from the unknown-location case.
                displayUnrecoverableAlert(
                    context = requireContext(),
                    throwable = IllegalStateException("Not in Australia"),
                    titleRes = R.string.error_title_not_in_australia,
                    messageRes = R.string.error_message_not_in_australia_activate,
                    featureManager = featureManager,
                    screenName = ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                    analyticsParameters = mutableMapOf(
                        ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ACTIVATION.toString(),
                        ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to false
                    ),
                    onCloseClick = { closeFlow(false) }
                )
            }
            is ActivateGiftCardResult.UnknownLocation -> {
                // The location could not be determined, so "try again" resubmits the card and
                // "cancel" closes; UNABLE_TO_IDENTIFY is true here.
                val context = requireContext()
                processResultFragmentException(
                    context = context,
                    throwable = IllegalStateException("Unknown location"),
                    style = ResultActivity.ResultStyle.DARK,
                    model = AlertModel(
                        context = context,
                        title = context.getString(R.string.error_title_unknown_location),
                        message = context.getString(R.string.error_message_unknown_location),
                        iconId = 0,
                        primaryButtonTextId = R.string.try_again,
                        secondaryButtonTextId = R.string.cancel
                    ),
                    screenName = ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                    data = mapOf(
                        ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ACTIVATION.toString(),
                        ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to true
                    ),
                    onPrimary = { activateCard() },
                    onSecondary = { closeFlow(false) }
                )
            }
            else -> {}
        }

        resultViewModel.complete(result)
    }

    /**
     * Every caller in this class passes false, so no confirmation is requested.
     */
    private fun closeFlow(needsConfirm: Boolean) {
        resultViewModel.postCancelled(needsConfirm)
    }

    /**
     * Grab the current message, date and from details.
     */
    private fun bindGiftCard(details: GiftCard, animate: Boolean) {
        // Each value is set before its visibility is toggled, so a card with a blank message,
        // sender or reference hides that row and its caption.
        binding.run {
            textMessage.text = details.message
            textMessage.toggleVisibility(captionMessage)
            textFrom.text = details.from
            textFrom.toggleVisibility(captionFrom)
            // The received time is shown in the device's zone as a two-digit day, abbreviated
            // month and four-digit year.
            val date = DateTimeUtils(details.received, DateTimeUtils.RelativeZone.DeviceZone).format("dd MMM yyyy")
            textDateReceived.text = date
            textDateReceived.toggleVisibility(captionDateReceived)
            textReference.text = details.referenceNumber
            textReference.toggleVisibility(captionReference)

            widgetCard.digitalGiftCard = details

            // The listener is replaced on each bind; a tap submits whatever card the view model
            // holds at that moment, not the captured details.
            buttonAddCard.setOnClickListener {
                activateCard()
            }

            if (animate) {
                startFadeInAnimation()
            }
        }
    }

    /**
     * Whitespace-only text counts as empty, and the caption always takes the same visibility as
     * its value.
     */
    private fun TextView.toggleVisibility(caption: TextView) {
        val show = !text.isNullOrBlank()
        val visibility = if (show) View.VISIBLE else View.GONE
        this.visibility = visibility
        caption.visibility = visibility
    }

    /**
     * Any earlier fade is cancelled first so two animators never drive the alpha at once; the
     * duration comes from a resource integer in milliseconds.
     */
    private fun startFadeInAnimation() {
        cancelAnimation()
        // Captured once so every frame updates the binding that existed when the fade started.
        val viewBinding = binding
        val updateRate = resources.getInteger(R.integer.default_animation_time)

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateFadeAlpha(viewBinding, it) }
            duration = updateRate.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * The list is rebuilt each frame from the current texts; at an animated value of 0.5, every
     * included caption and text gets alpha 0.5.
     */
    private fun updateFadeAlpha(binding: GiftCardActivateBinding, animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float

        val items = mutableListOf<View?>()
        items.addVisibleCaptionPair(binding.textFrom, binding.captionFrom)
        items.addVisibleCaptionPair(binding.textMessage, binding.captionMessage)
        items.addVisibleCaptionPair(binding.textDateReceived, binding.captionDateReceived)
        items.addVisibleCaptionPair(binding.textReference, binding.captionReference)

        items.forEach { it?.alpha = alpha }
    }

    /**
     * Adds the caption and its text when the text is not empty.
     */
    private fun MutableList<View?>.addVisibleCaptionPair(
        text: TextView?,
        caption: TextView?
    ) {
        // A null text view, or one with empty text, adds nothing; otherwise the caption goes in
        // before the text.
        if (!text?.text.isNullOrEmpty()) {
            add(caption)
            add(text)
        }
    }

    /**
     * Safe to call with no animator; nulling the field lets the next fade start fresh.
     */
    private fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * The result arrives through viewModel.card, which rebinds the screen.
     */
    private fun load() {
        viewModel.loadCard(args.linkCode)
    }

    /**
     * Does nothing while no card is loaded, so taps or retries before loading finishes are
     * ignored.
     */
    private fun activateCard() {
        viewModel.card.value?.let { card ->
            viewModel.submitGiftCard(requireActivity(), args.linkCode, card)
        }
    }
}
