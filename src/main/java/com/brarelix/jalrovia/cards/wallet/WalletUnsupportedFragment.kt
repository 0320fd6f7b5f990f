/*
 * Shows the selected gift card with a caption, a subtitle and a message that holds a support link,
 * then fades and scales that text in. On first creation the text starts hidden, and a move
 * transition is set as both the enter and the shared-element enter transition. When that
 * transition ends, startAnimation runs a ValueAnimator whose updates drive applyAnimationProgress.
 * The transitionEnded flag, set as soon as the transition is inflated, keeps onStart from
 * animating as well, while a restored fragment animates from onStart instead. The home button and
 * the back button both end the flow, through the result view model and finishWithArgs
 * respectively.
 */
package com.brarelix.jalrovia.cards.wallet

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.brarelix.jalrovia.cards.ui.R
import dagger.hilt.android.AndroidEntryPoint
import giftcard.binding.WalletUnsupportedBinding
import app.featureconfig.FeatureManager
import app.wallet.WalletViewModel
import app.wallet.push.GooglePayHelper
import androidx.transition.TransitionListenerAdapter
import app.ui.helpers.finishWithArgs
import app.ui.helpers.openUrlInBrowser
import app.ui.helpers.setLinkText
import javax.inject.Inject

@AndroidEntryPoint
class WalletUnsupportedFragment :
    BaseWalletUnsupportedFragment<WalletUnsupportedBinding, WalletUnsupportedViewModel>() {

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Set when the enter transition is attached; onStart only runs the animation while it is unset.
     */
    private var transitionEnded = false

    /**
     * The running fade-in animator, kept so it can be cancelled when the animation restarts and
     * when the view is destroyed.
     */
    private var animator: ValueAnimator? = null

    private val walletViewModel: WalletViewModel by activityViewModels()

    override val resultViewModel: WalletUnsupportedViewModel by activityViewModels()
    override val screenName = ScreenName.GIFTCARD_UNSUPPORTED
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WalletUnsupportedBinding =
        WalletUnsupportedBinding::inflate
    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // noop
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            android.R.id.home -> {
                // The home (up) button hands finishing to the activity-scoped result view model;
                // any other item returns false so it is left unhandled.
                resultViewModel.finish()
                true
            }

            else -> false
        }
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * Apply a ratio from 0 to 1 to the alpha and scale pf the messaging. When 0 alpha is 0 and scale
     * is 0.5, when 1 alpha is 1 and scale is 1.
     */
    private fun applyAnimationProgress(value: Float) {
        // Scale moves half as far as alpha: a value of 0.4 gives alpha 0.4 and a scale of 0.5 +
        // 0.2 = 0.7.
        val scale = 0.5f + 0.5f * value
        for (view in arrayOf(
            binding.captionTitle,
            binding.captionSubtitle,
            binding.messageSupport
        )) {
            view.alpha = value
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    private fun startAnimation() {
        // Cancels any earlier run so two animators never write to the same views, then resets the
        // views to the hidden start state before the first frame.
        cancelAnimator()
        applyAnimationProgress(0f)
        val animator = ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener { animator ->
                    applyAnimationProgress(animator.animatedValue as Float)
                }
                // The duration comes from a shared integer resource and is converted to Long, the
                // type ValueAnimator.duration takes.
                duration = resources
                    .getInteger(R.integer.default_animation_time)
                    .toLong()
                interpolator = AccelerateDecelerateInterpolator()
            }
        animator.start()
        this.animator = animator
    }

    override fun initDataBinding() {}

    override fun onDestroyView() {
        // Cancelled before the view is torn down, because the update listener reads binding views
        // on every frame.
        cancelAnimator()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Replays the animation on every start until transitionEnded is set.
        if (!transitionEnded) startAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        // Shows the card that was chosen earlier in the activity-scoped wallet view model.
        binding.widgetCard.digitalGiftCard = walletViewModel.selectedCard

        binding.messageSupport
            .setLinkText(activity, R.string.message_unsupported, R.color.quartz, {
                activity.openUrlInBrowser(
                    GooglePayHelper
                        .getGiftCardUrls(featureManager, activity)
                        .support
                )
            })

        // Set the initial state of the messaging before the enter transition
        if (savedInstanceState == null) {
            // The text starts hidden so it does not show at full size while the transition runs.
            applyAnimationProgress(0f)
            val transition = TransitionInflater
                .from(activity)
                .inflateTransition(android.R.transition.move)
                ?.apply {
                    // The flag is set as soon as a transition is inflated, so the onStart that
                    // follows skips its own run and the animation waits for onTransitionEnd. When
                    // state is restored this block is skipped, the flag stays false, and onStart
                    // runs the animation.
                    transitionEnded = true
                    addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            startAnimation()
                            // The listener removes itself, so the animation runs only once per
                            // transition end.
                            removeListener(this)
                        }

                        override fun onTransitionStart(transition: Transition) {
                            transitionEnded = true
                        }
                    })
                }
            sharedElementEnterTransition = transition
            enterTransition = transition
        }

        /** Handle back presses */
        with(requireActivity()) {
            onBackPressedDispatcher
                .addCallback(viewLifecycleOwner) {
                    // Back finishes the activity with false and the ACTIVATED result; the callback
                    // is bound to viewLifecycleOwner, so it is removed together with the view.
                    this@with.finishWithArgs(false, GiftCardsOnboardingActivity.Result.ACTIVATED)
                }
        }
    }

    companion object
}
