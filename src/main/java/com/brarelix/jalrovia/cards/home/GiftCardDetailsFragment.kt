/*
 * Shows one gift card's details, taken by the cardIndex nav argument from a GiftCardsViewModel
 * that is shared through the back stack entry of the gift cards navigation graph. When the view is
 * created, empty rows are hidden, move transitions are set for shared elements, and the card is
 * bound without animation. Binding fills each text row and the card widget and hides rows whose
 * text is blank. With animation, a ValueAnimator fades the filled rows in, and it is cancelled
 * when the view is destroyed.
 */
package com.brarelix.jalrovia.cards.home

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.ui.AppBarInteractions
import app.util.DateTimeUtils
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.ui.R
import giftcard.binding.GiftCardDetailsBinding
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import javax.inject.Inject

class GiftCardDetailsFragment : GiftCardDetailsBaseFragment<GiftCardDetailsBinding, CompletableViewModel>() {

    override val screenName = ScreenName.GIFTCARDS_DETAILS

    /**
     * Analytics record the hidden nav argument with the screen.
     */
    override fun createAnalyticsParameters() = mapOf(ParameterName.GIFTCARDS_HIDDEN to args.hidden)

    override val viewBindingInflater = GiftCardDetailsBinding::inflate

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override fun initDataBinding() {}

    private val navArgs by navArgs<GiftCardDetailsFragmentArgs>()
    private val args: GiftCardDetailsFragmentArgs get() = navArgs

    /**
     * Lazy because findNavController only works once the fragment is attached. getBackStackEntry
     * throws IllegalArgumentException if the graph is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.giftcards_nav_graph) }
    /**
     * Using the graph entry's store and factory gives every fragment in that graph the same
     * GiftCardsViewModel instance, so cards loaded elsewhere can be read here.
     */
    private val viewModel: GiftCardsViewModel by createViewModelLazy(
        GiftCardsViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Gives null when giftCards has no value yet or its cards are null.
     */
    private fun loadGiftCard() = viewModel.giftCards.value?.cards?.get(args.cardIndex)
    /**
     * Evaluated once, on first access in onViewCreated, so later updates to giftCards do not
     * change the card shown.
     */
    private val giftCard by lazy { loadGiftCard() }

    /**
     * Each text is set before its setCaptionVisibility call, because visibility is worked out from
     * the text that was just assigned.
     */
    private fun bindGiftCard(details: GiftCard, animate: Boolean) {
        binding.textMessage.text = details.message
        setCaptionVisibility(binding.textMessage, binding.captionMessage)

        binding.textFrom.text = details.from
        setCaptionVisibility(binding.textFrom, binding.captionFrom)

        // The received time is formatted in the device time zone as a two-digit day, abbreviated
        // month and four-digit year.
        binding.textDateReceived.text = with(DateTimeUtils(details.received, DateTimeUtils.RelativeZone.DeviceZone)) {
            format("dd MMM yyyy")
        }
        setCaptionVisibility(binding.textDateReceived, binding.captionDateReceived)

        binding.textReference.text = details.referenceNumber
        setCaptionVisibility(binding.textReference, binding.captionReference)

        binding.widgetCard.digitalGiftCard = details

        if (animate) {
            startAnimation()
        }
    }

    /**
     * Kept so that a running fade can be cancelled by startAnimation or onDestroyView.
     */
    private var animator: ValueAnimator? = null
    override fun onDestroyView() {
        // Cancelled before the view goes away, since the update listener writes alpha through
        // binding on every frame.
        cancelAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.setTitle(getString(R.string.title_gift_cards_details))

        // Rows are hidden before any card is bound, so if giftCard is null they follow the
        // layout's initial text.
        setCaptionVisibility(binding.textFrom, binding.captionFrom)
        setCaptionVisibility(binding.textMessage, binding.captionMessage)
        setCaptionVisibility(binding.textDateReceived, binding.captionDateReceived)
        setCaptionVisibility(binding.textReference, binding.captionReference)

        // Skipped when the fragment has no context.
        context?.run {
            sharedElementReturnTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move)
            sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move)
        }

        giftCard?.let { bindGiftCard(it, false) }
    }

    private fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Content and caption share one rule. For example, text of only spaces hides both views, and
     * any other non-empty text shows both.
     */
    private fun setCaptionVisibility(textContent: TextView, textCaption: TextView) {
        textContent.visibility = if (textContent.text.isNullOrBlank()) View.GONE else View.VISIBLE
        textCaption.visibility = if (textContent.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun startAnimation() {
        // Clears any earlier animator so that only one animator sets alpha at a time.
        cancelAnimation()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { onAnimationUpdate(it) }
            duration = resources.getInteger(R.integer.default_animation_time).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Runs from 0 to 1 over the resource-defined duration, with acceleration and deceleration.
        val value = animation.animatedValue as Float
        // Only fade in the rows that actually have content
        val views = mutableListOf<View>()
        // Uses isNullOrEmpty, so whitespace-only text, which setCaptionVisibility hides, is still
        // faded.
        if (!binding.textMessage.text.isNullOrEmpty()) {
            views.add(binding.captionMessage)
            views.add(binding.textMessage)
        }
        if (!binding.textFrom.text.isNullOrEmpty()) {
            views.add(binding.captionFrom)
            views.add(binding.textFrom)
        }
        if (!binding.textDateReceived.text.isNullOrEmpty()) {
            views.add(binding.captionDateReceived)
            views.add(binding.textDateReceived)
        }
        if (!binding.textReference.text.isNullOrEmpty()) {
            views.add(binding.captionReference)
            views.add(binding.textReference)
        }
        // The same alpha goes to each listed view on every frame, and rows without text keep their
        // current alpha.
        views.forEach { it.alpha = value }
    }

    companion object
}
