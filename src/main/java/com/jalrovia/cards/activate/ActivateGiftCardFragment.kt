/*
 * Shows a digital gift card's details, lets the user activate it, and reports the outcome to
 * observers through the nested ResultViewModel. The flow starts in initUseCaseViewModel. It shows
 * the add button, observes the view model's card, result and error streams, and then calls load
 * with the navigation link code. When a card arrives, bindCard fills and reveals the detail rows,
 * wires the button to buildShareLink and fades the rows in. Results, errors and cancellations are
 * forwarded to ResultViewModel. The animator and the shared-element views are held between
 * callbacks and cleared in onDestroyView.
 */
package com.jalrovia.cards.activate

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.displayUnrecoverableAlert
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.ui.GiftCardWidget
import com.jalrovia.cards.ui.R
import com.jalrovia.common.appevent.AppEvent2
import com.jalrovia.common.appevent.postOnCall
import com.jalrovia.common.date.DateFormatter
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.processFragmentException
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.launchUrl
import com.jalrovia.design.utils.setTextAndLinks
import javax.inject.Inject

/**
 * Displays the details of a digital gift card, allowing it to be activated by
 * the user.
 */
class ActivateGiftCardFragment :
    UseCaseFragment<ActivateGiftCardViewModel, ActivateGiftCardFragment.ResultViewModel>() {

    /**
     * Layout resource that this fragment supplies to UseCaseFragment through the overridden
     * property.
     */
    override val layoutResId: Int =
        R.layout.fragment_giftcard_activate

    override val screenName: ScreenName = ScreenName.GIFTCARD_ACTIVATION

    /**
     * Both view models are injected into lateinit overrides, so reading either before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var viewModel: ActivateGiftCardViewModel

    @Inject
    override lateinit var resultViewModel: ResultViewModel

    /**
     * Only read to pass into the displayUnrecoverableAlert calls below.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * linkCode() from these arguments is read again for each load, share-link build and error
     * post.
     */
    private val navArgs: ActivateGiftCardFragmentArgs by navArgs()

    /**
     * An animator performing a fade in of the gift card details.
     */
    private var animator: ValueAnimator? = null

    /**
     * The Up button consumes the event and reports a non-digital cancellation; every other item
     * falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            postCancelled(false)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Initialise the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout rows start with blank text until bindCard fills them, so these calls hide
        // both the field and its caption.
        super.onViewCreated(view, savedInstanceState)

        // Hide the detail rows that have no text yet.
        setRowVisibility(
            requireView().findViewById(R.id.textFrom),
            requireView().findViewById(R.id.captionFrom)
        )
        setRowVisibility(
            requireView().findViewById(R.id.textMessage),
            requireView().findViewById(R.id.captionMessage)
        )
        setRowVisibility(
            requireView().findViewById(R.id.textDateReceived),
            requireView().findViewById(R.id.captionDateReceived)
        )
        setRowVisibility(
            requireView().findViewById(R.id.textReference),
            requireView().findViewById(R.id.captionReference)
        )

        // Enable terms and support links to be tapped.
        context?.also {
            // This block runs only while the fragment has a context, so the links, the return
            // transition and the shared-element registration are all skipped when it is detached.
            initLinks(it)

            // Set up the transition animation.
            sharedElementReturnTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.move)

            // Register the views which should be animated as shared elements
            // when the screen closes.
            resultViewModel.sharedElements = arrayOf(
                requireView().findViewById<GiftCardWidget>(R.id.widgetCard) to it.getString(R.string.transition_card),
                requireView().findViewById<Button>(R.id.buttonAddCard) to it.getString(R.string.transition_positive_button)
            )
        }
    }

    /**
     * Both branches show an alert, and each cancel callback posts a non-digital cancellation; only
     * the generic branch offers a retry, which reloads the card.
     */
    override fun processException(throwable: Throwable) {
        when (throwable) {
            is GiftCardAlreadyActive, is GiftCardNotActivable -> {
                // The gift card is already active or not activable, so we
                // cannot allow the user to retry here.
                displayUnrecoverableAlert(
                    requireContext(),
                    throwable,
                    R.string.error_title_already_active,
                    R.string.error_message_already_active,
                    remoteConfigManager,
                    ScreenName.GIFTCARDS_ACTIVATION_ERROR,
                    onCancel = { fragment -> fragment?.postCancelled(false) }
                )
            }

            else ->
                // Display an alert with retry and cancel options. Retry =
                // load the card again. Cancel = report the cancellation.
                processFragmentException(
                    requireContext(),
                    throwable,
                    ResultActivity.ResultStyle.DARK,
                    screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
                    onRetry = { fragment -> fragment?.load() },
                    onCancel = { fragment -> fragment?.postCancelled(false) }
                )
        }

        // This runs after either alert is shown, so the error is recorded even if the user later
        // retries; no card is passed, so it defaults to null.
        resultViewModel.postError(throwable, navArgs.linkCode())
    }

    /**
     * The observers are registered before load() at the end, so the first card emission is
     * delivered to bindCard.
     */
    override fun initUseCaseViewModel(view: View, viewModel: ActivateGiftCardViewModel) {
        // Show the activation button.
        requireView().findViewById<Button>(R.id.buttonAddCard).apply {
            // The button is shown before any card exists, but its click listener is only set in
            // bindCard, so nothing here makes a tap activate a card.
            visibility = View.VISIBLE
        }

        // If the gift card information becomes available, animate it in.
        viewModel.card.observe(viewLifecycleOwner) {
            // Every card delivered through this observer is bound with the fade-in animation.
            bindCard(it, true)
        }

        // Only the two location outcomes show an alert; every result, including those two, is
        // still passed to resultViewModel.complete afterwards.
        viewModel.result.postOnCall(viewLifecycleOwner, {
            when (it) {
                is ActivateGiftCardResult.NotInAustralia -> {
                    // Location was identified but is outside the allowed region, so the alert
                    // cannot be retried and the analytics map flags UNABLE_TO_IDENTIFY as false.
                    displayUnrecoverableAlert(
                        requireContext(),
                        IllegalStateException("Not in Australia"),
                        R.string.error_title_not_in_australia,
                        R.string.error_message_not_in_australia_activate,
                        remoteConfigManager,
                        ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                        mutableMapOf(
                            ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ACTIVATION.toString(),
                            ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to false
                        ),
                        onCancel = { fragment -> fragment?.postCancelled(false) }
                    )
                }

                is ActivateGiftCardResult.UnknownLocation -> {
                    // Location could not be determined, so the alert offers Try again, which calls
                    // buildShareLink with the already loaded card instead of reloading;
                    // UNABLE_TO_IDENTIFY is true here.
                    processFragmentException(
                        requireContext(),
                        IllegalStateException("Unknown location"),
                        ResultActivity.ResultStyle.DARK,
                        AlertModel(
                            requireContext(),
                            requireContext().getString(R.string.error_title_unknown_location),
                            requireContext().getString(R.string.error_message_unknown_location),
                            0,
                            positiveButtonTextResource = R.string.try_again,
                            negativeButtonTextResource = R.string.cancel
                        ),
                        ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                        mutableMapOf(
                            ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ACTIVATION.toString(),
                            ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to true
                        ),
                        onRetry = { fragment -> fragment?.buildShareLink() },
                        onCancel = { fragment -> fragment?.postCancelled(false) }
                    )
                }

                else -> {
                    // Nothing to do.
                }
            }

            // Pass the result of the activation on to the result view model.
            resultViewModel.complete(it)
        })

        // Activation errors offer a retry through buildShareLink but pass no onCancel; the error
        // posted includes the current card, which is null if none has loaded.
        viewModel.error.observe(viewLifecycleOwner) {
            processFragmentException(
                requireContext(),
                it,
                ResultActivity.ResultStyle.DARK,
                screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
                onRetry = { fragment -> fragment?.buildShareLink() }
            )
            resultViewModel.postError(it, navArgs.linkCode(), viewModel.card.value)
        }

        // Loading starts last, after all three observers are in place.
        load()
    }

    /**
     * Initiates the loading of gift card details for the link code.
     */
    private fun load() {
        // processException's retry also calls this, re-requesting the same link code.
        viewModel.load(navArgs.linkCode())
    }

    /**
     * Shows or hides a details row, depending on whether its field has text.
     */
    private fun setRowVisibility(field: TextView, caption: TextView) {
        // Blank means null, empty or whitespace only, so a message of " " hides both the field and
        // its caption.
        val visibility = if (field.text.isNullOrBlank()) View.GONE else View.VISIBLE
        field.visibility = visibility
        // The caption always gets the same visibility as its field, so a label is never left
        // without its value.
        caption.visibility = visibility
    }

    /**
     * Terms and support messages contain links that can be tapped to open
     * the related page.
     */
    private fun initLinks(context: Context) {
        // Each message's tappable link opens a fixed URL from string resources in the host
        // activity.
        requireView().findViewById<TextView>(R.id.messageSupport).also {
            it.setTextAndLinks(context, R.string.message_activate_support, onLinkClick = {
                launchUrl(requireActivity(), context.getString(R.string.url_giftcards_activate_support))
            })
        }

        requireView().findViewById<TextView>(R.id.messageTerms).also {
            it.setTextAndLinks(context, R.string.message_activate_terms, onLinkClick = {
                launchUrl(requireActivity(), context.getString(R.string.url_giftcards_terms))
            })
        }
    }

    /**
     * Sets up the fragment layout when gift card details become available/are
     * already known.
     */
    private fun bindCard(card: GiftCard, animate: Boolean) {
        // Each row first sets its text and then re-evaluates visibility, so a card with an empty
        // message keeps that row hidden.
        requireView().findViewById<TextView>(R.id.textMessage).also {
            it.text = card.message
            setRowVisibility(
                requireView().findViewById(R.id.textMessage),
                requireView().findViewById(R.id.captionMessage)
            )
        }

        requireView().findViewById<TextView>(R.id.textFrom).also {
            it.text = card.from
            setRowVisibility(
                requireView().findViewById(R.id.textFrom),
                requireView().findViewById(R.id.captionFrom)
            )
        }

        requireView().findViewById<TextView>(R.id.textDateReceived).also {
            // The pattern gives a two-digit day, an abbreviated month name and a four-digit year.
            it.text = DateFormatter(card.received, DateFormatter.Style.Default).format("dd MMM yyyy")
            setRowVisibility(
                requireView().findViewById(R.id.textDateReceived),
                requireView().findViewById(R.id.captionDateReceived)
            )
        }

        requireView().findViewById<TextView>(R.id.textReference).also {
            it.text = card.referenceNumber
            setRowVisibility(
                requireView().findViewById(R.id.textReference),
                requireView().findViewById(R.id.captionReference)
            )
        }

        requireView().findViewById<GiftCardWidget>(R.id.widgetCard).apply {
            setDigitalGiftCard(card)
        }

        requireView().findViewById<Button>(R.id.buttonAddCard).apply {
            // Rebinding replaces any earlier listener, so a tap always builds the link from the
            // latest viewModel.card value.
            setOnClickListener {
                buildShareLink()
            }
        }

        // Views shown by setRowVisibility start at their current alpha; the animation then drives
        // them from 0 to 1.
        if (animate) {
            // Animate gift card details if required.
            fadeInDetails()
        }
    }

    /**
     * Returns null without calling the view model when no card has loaded yet; the callers in this
     * class ignore the returned string.
     */
    private fun buildShareLink(): String? = viewModel.card.value?.let {
        viewModel.buildShareLink(
            requireActivity(),
            navArgs.linkCode(),
            it
        )
    }

    override fun onDestroyView() {
        // Clearing sharedElements stops ResultViewModel, which can outlive this view, from holding
        // destroyed views.
        super.onDestroyView()
        // Make sure no animation is in progress when the view is destroyed.
        cancelAnimation()
        resultViewModel.sharedElements = arrayOf()
    }

    /**
     * Animate the appearance of details once they are loaded, making the user
     * aware that the server responded.
     */
    private fun fadeInDetails() {
        // Make sure this animation has been cancelled before it is triggered
        // again.
        cancelAnimation()

        // Fade in the hidden views using an alpha property animation.
        animator = ValueAnimator.ofFloat(0F, 1F).also {
            // Each animation frame finds the rows again and checks their text, so rows filled
            // after the animation starts are picked up on later frames.
            it.addUpdateListener {
                val alpha = it.animatedValue as Float

                fun addNonEmptyRows(list: MutableList<View?>, field: TextView?, caption: TextView?) {
                    if (!field?.text.isNullOrEmpty()) {
                        list.add(caption)
                        list.add(field)
                    }
                }

                // view is null once the fragment's view is gone, so every lookup yields null and
                // the loop below does nothing.
                val views = mutableListOf<View?>().also {
                    addNonEmptyRows(
                        it,
                        view?.findViewById<TextView>(R.id.textFrom),
                        view?.findViewById<TextView>(R.id.captionFrom)
                    )
                    addNonEmptyRows(
                        it,
                        view?.findViewById<TextView>(R.id.textMessage),
                        view?.findViewById<TextView>(R.id.captionMessage)
                    )
                    addNonEmptyRows(
                        it,
                        view?.findViewById<TextView>(R.id.textDateReceived),
                        view?.findViewById<TextView>(R.id.captionDateReceived)
                    )
                    addNonEmptyRows(
                        it,
                        view?.findViewById<TextView>(R.id.textReference),
                        view?.findViewById<TextView>(R.id.captionReference)
                    )
                }
                views.forEach {
                    // With the accelerate-decelerate interpolator, the value is 0.5 at half the
                    // duration, and changes slowest near 0 and 1.
                    it?.alpha = alpha
                }
            }
            // Duration comes from an integer resource in milliseconds, converted to Long for
            // ValueAnimator.
            it.duration = resources.getInteger(R.integer.default_animation_time).toLong()
            it.interpolator = AccelerateDecelerateInterpolator()
            it.start()
        }
    }

    /**
     * Cancels the detail animation immediately.
     */
    private fun cancelAnimation() {
        animator?.also {
            // Listeners are removed before cancel, so no more frames write alpha; cancel does not
            // jump to the end value, so rows keep whatever alpha they had reached.
            it.removeAllUpdateListeners()
            it.cancel()
        }
        // Clearing the field lets fadeInDetails create a fresh animator and makes a second cancel
        // a no-op.
        animator = null
    }

    /**
     * Every caller in this class passes false.
     */
    private fun postCancelled(digital: Boolean) {
        resultViewModel.postCancelled(digital)
    }

    /**
     * State/value storage for the result of the activate gift card action.
     */
    class ResultViewModel : BaseViewModel<ActivateGiftCardResult>() {

        /**
         * Error payload holding the link code, plus the card when one had loaded.
         */
        data class ActivateGiftCardError(
            val throwable: Throwable,
            val linkCode: String,
            val card: GiftCard?
        )

        /**
         * Each view is paired with its transition name; onViewCreated fills this array and
         * onDestroyView empties it.
         */
        var sharedElements: Array<Pair<View, String>> = arrayOf()

        /**
         * The mutable backing field stays private and is exposed only as read-only LiveData.
         */
        private val cancelledState = MutableLiveData<AppEvent2<Boolean>>()

        val cancelled: LiveData<AppEvent2<Boolean>>
            get() = cancelledState

        private val errorState = MutableLiveData<AppEvent2<ActivateGiftCardError>>()

        val error: LiveData<AppEvent2<ActivateGiftCardError>>
            get() = errorState

        fun postCancelled(digital: Boolean) {
            // Each call wraps the value in a new AppEvent2; assigning LiveData.value must happen
            // on the main thread.
            cancelledState.value = AppEvent2(digital)
        }

        fun postError(throwable: Throwable, linkCode: String, card: GiftCard? = null) {
            // The card defaults to null, which is what processException relies on when it omits
            // the card.
            errorState.value = AppEvent2(ActivateGiftCardError(throwable, linkCode, card))
        }
    }
}
