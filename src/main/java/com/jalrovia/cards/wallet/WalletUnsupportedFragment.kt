/*
 * Shows the gift card from the navigation arguments, with a support message whose link dials the
 * support phone number, and then animates the captions in. On a fresh creation it resets the
 * captions and sets the platform move transition as both the shared-element and the normal enter
 * transition. A listener on that transition sets transitionDone or starts the caption animation.
 * onStart also runs the animation while transitionDone is still false, and the home action closes
 * the screen through resultViewModel.
 */
package com.jalrovia.cards.wallet

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import androidx.transition.f0
import androidx.transition.g0
import androidx.transition.h0
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.DefaultPayAppChecker
import com.jalrovia.cards.ui.GiftCardWidget
import com.jalrovia.cards.ui.R
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.setLinkText

/**
 * Shown when the wallet is not supported.
 */
class WalletUnsupportedFragment : BaseFragment<WalletUnsupportedFragment.WalletUnsupportedViewModel>() {

    private val navArgs: WalletUnsupportedFragmentArgs by navArgs()

    private var transitionDone = false

    override val layoutResId = R.layout.fragment_wallet_unsupported

    override val screenName = ScreenName.GIFTCARD_UNSUPPORTED

    override lateinit var resultViewModel: WalletUnsupportedViewModel

    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireActivity()

        view.findViewById<GiftCardWidget>(
            R.id.widgetCard
        ).setDigitalGiftCard(navArgs.digitalGiftCard)

        view.findViewById<AppCompatTextView>(R.id.messageSupport).apply {
            setLinkText(
                context,
                R.string.message_unsupported,
                func = {
                    KeyboardUtils.callPhoneNumber(
                        context = context,
                        phoneNumber = DefaultPayAppChecker.supportContact(
                            remoteConfigManager, context
                        ).phoneNumber
                    )
                }
            )
        }

        // On restore, neither the reset nor the transition is set up; transitionDone starts false
        // in the new instance, so onStart still runs the animation.
        if (savedInstanceState == null) {
            applyAnimationProgress(0f)

            val sharedTransition = g0.c(context).e(android.R.transition.move)
            sharedTransition.a(object : h0() {
                override fun a(transition: f0) {
                    transitionDone = true
                }

                override fun c(transition: f0) {
                    startEnterAnimation()
                    sharedTransition.A0(this)
                }
            })

            sharedElementEnterTransition = sharedTransition
            enterTransition = sharedTransition
        }
    }

    override fun onStart() {
        super.onStart()

        // The flag is false on the first start, so the animation runs here unless the transition
        // listener has already set it.
        if (!transitionDone) {
            startEnterAnimation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the screen and returns true to consume the event; every other item
        // goes to the superclass.
        if (item.itemId == android.R.id.home) {
            resultViewModel.close()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun startEnterAnimation() {
        // Resets first, so each run starts from hidden and half size even if the captions were
        // left partly animated.
        applyAnimationProgress(0f)
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f)
        progressAnimator.addUpdateListener { animation ->
            applyAnimationProgress(animation.animatedValue as Float)
        }
        // The duration comes from the default_animation_time integer resource, converted to Long;
        // each update passes the animated value, from 0 to 1, to applyAnimationProgress.
        progressAnimator.duration =
            resources.getInteger(R.integer.default_animation_time).toLong()
        progressAnimator.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator.start()
    }

    // Fades the captions in and scales them from half to full size.
    private fun applyAnimationProgress(progress: Float) {
        val views = listOf(
            view?.findViewById<TextView>(R.id.captionTitle),
            view?.findViewById<TextView>(R.id.captionSubtitle),
            view?.findViewById<TextView>(R.id.messageSupport)
        )
        // Example: progress 0.5 gives alpha 0.5 and scale 0.75; progress 0 gives alpha 0 and scale
        // 0.5; progress 1 gives alpha 1 and scale 1.
        val scale = progress * 0.5f + 0.5f
        views.forEach {
            // Entries are null when the fragment has no view or an id is not found, and these are
            // skipped.
            it?.apply {
                alpha = progress
                scaleX = scale
                scaleY = scale
            }
        }
    }

    class WalletUnsupportedViewModel : ArchUiEvent()
}
