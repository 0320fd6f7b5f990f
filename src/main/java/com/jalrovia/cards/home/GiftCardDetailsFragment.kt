/*
 * Shows one gift card passed in navigation arguments: a card widget plus message, sender, received
 * date and reference rows. On view creation it turns on the app bar back action, sets move
 * transitions for shared elements and binds the card without animation. Binding writes each text
 * and then shows or hides that row together with its caption. The args' hidden flag is sent as an
 * analytics parameter.
 */
package com.jalrovia.cards.home

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.navigation.navArgs
import androidx.transition.TransitionInflater
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.ui.R
import com.jalrovia.common.date.DateFormatter
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.view.AppBarInteractions
import kotlinx.android.synthetic.main.fragment_giftcard_details.*

class GiftCardDetailsFragment : BaseFragment<ArchUiEvent>() {

    private val args by navArgs<CardDetailsArgs>()

    override val layoutResId = R.layout.fragment_giftcard_details

    override val screenName = ScreenName.GIFTCARDS_DETAILS

    // Must be assigned before onViewCreated runs, or reading it there throws
    // UninitializedPropertyAccessException.
    lateinit var appBarInteractions: AppBarInteractions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.setBackEnabled(true)

        // Runs on the layout's own text before any card is bound; bindCard repeats each check once
        // the real values are set.
        updateCaptionVisibility(textFrom, captionFrom)
        updateCaptionVisibility(textMessage, captionMessage)
        updateCaptionVisibility(textDateReceived, captionDateReceived)
        updateCaptionVisibility(textReference, captionReference)

        // With no context attached, no shared element transitions are set.
        context?.let {
            sharedElementReturnTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.move)
            sharedElementEnterTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.move)
        }

        // Passing false means the reveal animation does not run from here.
        bindCard(args.card, animate = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Fades in every detail row whose value is not empty, together with its caption.
    private fun startRevealAnimation() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            // The list is rebuilt on every animation frame, so each row is checked against its
            // current text rather than a snapshot taken at start.
            val views = mutableListOf<View>()

            with(textMessage) { if (text.isNullOrEmpty()) null else {
                views.add(captionMessage)
                views.add(textMessage)
            }}

            with(textFrom) { if (text.isNullOrEmpty()) null else {
                views.add(captionFrom)
                views.add(textFrom)
            }}

            with(textDateReceived) { if (text.isNullOrEmpty()) null else {
                views.add(captionDateReceived)
                views.add(this)
            }}

            with(textReference) { if (text.isNullOrEmpty()) null else {
                views.add(captionReference)
                views.add(this)
            }}

            for (view in views) {
                view.alpha = progress
            }
        }
        // Length comes from an integer resource, and the interpolator starts and ends the fade
        // slowly.
        animator.setDuration(resources.getInteger(R.integer.default_animation_time).toLong())
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.start()
    }

    private fun bindCard(card: GiftCard, animate: Boolean) {
        textMessage.text = card.message
        updateCaptionVisibility(textMessage, captionMessage)

        textFrom.text = card.from
        updateCaptionVisibility(textFrom, captionFrom)

        // Formats the received value with the "dd MMM yyyy" pattern, giving a two-digit day, short
        // month name and four-digit year.
        textDateReceived.text = DateFormatter(card.received, DateFormatter.Mode.Default).format("dd MMM yyyy")
        updateCaptionVisibility(textDateReceived, captionDateReceived)

        textReference.text = card.referenceNumber
        updateCaptionVisibility(textReference, captionReference)

        widgetCard.setDigitalGiftCard(card)
        if(animate) startRevealAnimation()
    }

    // Hides the value and its caption when the value is blank.
    private fun updateCaptionVisibility(dataView: TextView, captionView: TextView) {
        // Blank counts as empty: text of only spaces also hides the row.
        dataView.visibility = if(dataView.text.isNullOrBlank()) View.GONE else View.VISIBLE
        captionView.visibility = dataView.visibility
    }

    // The map has one entry, carrying the hidden flag from the navigation arguments.
    override fun createAnalyticsParameters() = mapOf(
        ParameterName.GIFTCARDS_HIDDEN to args.isHidden
    )
}
