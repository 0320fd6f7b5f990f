/*
 * Shows a gift card's balance and expiry from the navigation arguments and drives adding that card
 * to a wallet through the view model. The add button, and retries offered by alerts, go through
 * proceedToAddCard, which either runs prepare or first sends the user to change the default pay
 * app. The prepare output then either calls addToWallet or shows a location alert. Results and
 * errors come back through LiveData observers, which report to resultViewModel and to the
 * analytics workflow created in proceedToAddCard. The caption animation starts either from the
 * transition's end listener or from onStart.
 */
package com.jalrovia.cards.wallet

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.cards.CardsHelper
import com.jalrovia.cards.DefaultPayAppChecker
import com.jalrovia.cards.WalletUiException
import com.jalrovia.cards.displayUnrecoverableAlert
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.ui.ChangeDefaultPayAppActivity
import com.jalrovia.cards.ui.R
import com.jalrovia.common.appevent.AppEvent2
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.arch.processFragmentExceptionWithDefaults
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.CurrencyFormatter
import kotlinx.android.synthetic.main.fragment_add_to_wallet.*
import org.jetbrains.anko.intentFor

/**
 * Fragment which gives the user an option to add the gift card to their wallet
 */
class AddGiftCardToWalletFragment : UseCaseFragment<AddGiftCardViewModel, AddGiftCardToWalletFragment.AddGiftCardResultViewModel>() {
    companion object {
        /**
         * Marks the result of the default-pay-app screen in onActivityResult; any other request
         * code goes to helper.
         */
        const val CHANGE_DEFAULT_PAY_APP_REQUEST_CODE = 998
    }

    override lateinit var viewModel: AddGiftCardViewModel
    /**
     * Created in onViewCreated and used by prepare, addToWallet and onActivityResult, so none of
     * these may run before the view exists.
     */
    private lateinit var helper: CardsHelper
    override lateinit var resultViewModel: AddGiftCardResultViewModel

    override val screenName = ScreenName.GIFTCARD_ADD_TO_WALLET
    override val layoutResId = R.layout.fragment_add_to_wallet
    private val navArgs by navArgs<AddGiftCardToWalletFragmentArgs>()

    /**
     * Nothing in this class assigns it, but the NotInAustralia alert reads it, so it must be set
     * from outside before that output arrives; reading a lateinit before assignment throws.
     */
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Null until proceedToAddCard takes the default-app path, and the observers use safe calls, so
     * no analytics are sent before then; each such call replaces it with a new workflow.
     */
    private var workflow: AnalyticsWorkflow? = null

    /**
     * Set in onViewCreated when a transition is set up, so onStart leaves the animation to the
     * transition's end listener.
     */
    private var transitionDone: Boolean = false

    override fun initUseCaseViewModel(view: View, viewModel: AddGiftCardViewModel) {
        // Set balance and expiry
        val giftCard = navArgs.giftCard
        // Formatted once and shown both on the card and in the value row.
        val balance = CurrencyFormatter.format(giftCard.balance)
        textCardBalance.text = balance
        valueValue.text = balance
        valueExpires.text = giftCard.expiryDateFormatted

        // Observe result (card added)
        viewModel.result.observe(viewLifecycleOwner, Observer {
            // An empty result counts as the card not being added: the workflow is cancelled and
            // resultViewModel is not told.
            if (it.isNotEmpty()) {
                resultViewModel.complete(navArgs.giftCard)
                workflow?.succeed(analyticsClient, mapOf(ParameterName.CONTEXT to navArgs.source.toString()))
            } else {
                workflow?.cancel(analyticsClient)
            }
        })

        // Observe errors
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            // The failure is recorded before processException runs, so it is logged even for code
            // 8 errors, whose UI is suppressed.
            workflow?.fail(analyticsClient, it.localizedMessage, mapOf(ParameterName.CONTEXT to navArgs.source.toString()))
            processException(it)
        })

        // Observe output from 'Prepare' method
        viewModel.prepareOutput.observe(viewLifecycleOwner, Observer {
            when (val output = it) {
                is PrepareGiftCardOutput.Success -> {
                    // The data from prepare is passed on with the same card, and the outcome comes
                    // back through result or errors.
                    viewModel.addToWallet(helper, navArgs.giftCard, output.data)
                }
                PrepareGiftCardOutput.NotInAustralia -> {
                    val context = requireContext()
                    displayUnrecoverableAlert(context,
                            IllegalStateException("Not in Australia"),
                            R.string.error_title_not_in_australia,
                            R.string.error_message_not_in_australia_add,
                            remoteConfigManager,
                            ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                            mutableMapOf(ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ADD_TO_WALLET.toString(),
                                    ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to false)) {
                        // Closing this alert reports false through resultViewModel; the user gets
                        // no way to retry.
                        it?.sendResult(false)
                    }
                }
                PrepareGiftCardOutput.UnknownLocation -> {
                    val context = requireContext()
                    // Unlike the NotInAustralia case, this alert offers try again, which reruns
                    // proceedToAddCard and so starts a new workflow, and cancel, which sends
                    // false.
                    processFragmentExceptionWithDefaults(
                            context,
                            IllegalStateException("Unknown location"),
                            ResultActivity.ResultStyle.DARK,
                            AlertModel(context,
                                    context.getString(R.string.error_title_unknown_location),
                                    context.getString(R.string.error_message_unknown_location),
                                    0,
                                    R.string.try_again,
                                    R.string.cancel),
                            ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
                            mutableMapOf(ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ADD_TO_WALLET.toString(),
                                    ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to true),
                            // Positive button action
                            { it?.proceedToAddCard() },
                            // Negative button action
                            { it?.sendResult(false) })
                }
            }
        })

        // Wire up buttons
        buttonAddToWallet.setOnClickListener {
            proceedToAddCard()
        }
    }

    /**
     * Both the later menu item and the location alerts send false here.
     */
    private fun sendResult(result: Boolean) {
        resultViewModel.postCancelled(result)
    }

    private fun proceedToAddCard() {
        val context = requireActivity()
        // The workflow starts and prepare runs only when this app is the default; otherwise the
        // change screen opens, and onActivityResult calls back here on RESULT_OK.
        if (DefaultPayAppChecker.isDefault(context)) {
            workflow = AnalyticsWorkflow(WorkflowName.GIFTCARDS_ADD_TO_WALLET)
            viewModel.prepare(context, helper)
        } else {
            startActivityForResult(context.intentFor<ChangeDefaultPayAppActivity>(), CHANGE_DEFAULT_PAY_APP_REQUEST_CODE)
        }
    }

    override fun processException(throwable: Throwable) {
        // Wallet errors with code 8 are not shown
        if ((throwable as? WalletUiException)?.code != 8) {
            val context = requireContext()
            // The positive action retries through proceedToAddCard rather than repeating the
            // failed step.
            processFragmentExceptionWithDefaults(
                    context,
                    throwable,
                    ResultActivity.ResultStyle.DARK,
                    screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
                    positiveAction = { it?.proceedToAddCard() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the later item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.later_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Leaves without adding the card and reports false.
        R.id.action_later -> {
            sendResult(false)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // transitionDone is set once the shared-element transition is set up, and its end listener
        // then runs the animation. When no transition runs, as after recreation, this starts it
        // instead, so it runs only once per start.
        if (!transitionDone) {
            startEnterAnimation()
        }
    }

    /**
     * Resets the captions to hidden, then animates progress from 0 to 1 over
     * default_animation_time with easing at both ends.
     */
    private fun startEnterAnimation() {
        // Scale + alpha
        setCaptionProgress(0.0f)

        val captionProgressAnim = ValueAnimator.ofFloat(0.0f, 1.0f)
        captionProgressAnim.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            setCaptionProgress(animatedValue)
        }
        captionProgressAnim.duration = resources.getInteger(R.integer.default_animation_time).toLong()
        captionProgressAnim.interpolator = AccelerateDecelerateInterpolator()

        captionProgressAnim.start()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireActivity()
        helper = CardsHelper(context)

        // After recreation savedInstanceState is non-null, so no transition is set up and
        // transitionDone stays false, and onStart runs the animation.
        if (savedInstanceState == null) {
            // Hides the captions so they don't show at full size before the transition ends and
            // animates them in.
            setCaptionProgress(0.0f)

            // Shadows the activity val above; only the nullable fragment context is used for the
            // transition.
            val context = this.context
            if (context != null) {
                val transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)

                transition.addListener(TransitionCallback(transition, this))
                // Set here rather than waiting for the listener, because onStart runs before the
                // transition begins.
                transitionDone = true

                sharedElementEnterTransition = transition
                enterTransition = transition
            }
        }
    }

    /**
     * Alpha follows progress while scale runs from half to full size: for example, 0 gives alpha 0
     * and scale 0.5, 0.5 gives alpha 0.5 and scale 0.75, and 1 gives an opaque caption at full
     * size. Null views are skipped.
     */
    private fun setCaptionProgress(progress: Float) {
        val textViews = arrayOf<TextView?>(captionTitle, captionSubtitle)

        // Scale + alpha
        val scale = 0.5f + (progress * 0.5f)

        for (textView in textViews) {
            textView?.let {
                it.alpha = progress
                it.scaleX = scale
                it.scaleY = scale
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK from the change screen retries the add. Any other result from it is dropped,
        // leaving the user on this screen.
        when (requestCode) {
            CHANGE_DEFAULT_PAY_APP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    proceedToAddCard()
                }
            }
            else -> helper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Carries completion through complete(GiftCard) and a separate cancelled stream for a false or
     * other boolean result.
     */
    class AddGiftCardResultViewModel : BaseViewModel<GiftCard>() {
        private val cancelEvents = MutableLiveData<AppEvent2<Boolean>>()
        /**
         * Exposes the stream read-only. postCancelled uses setValue, so it must be called on the
         * main thread.
         */
        val cancelled = cancelEvents as LiveData<AppEvent2<Boolean>>

        fun postCancelled(value: Boolean) {
            cancelEvents.value = AppEvent2(value)
        }
    }

    /**
     * Keeps the transition so it can remove itself after the first end; the same transition object
     * is set for both shared-element and enter.
     */
    private class TransitionCallback (private val transition: Transition,
                                      private val fragment: AddGiftCardToWalletFragment) : TransitionListenerAdapter() {

        override fun onTransitionStart(transition: Transition) {
            // Already set when the transition was set up, before onStart; onTransitionEnd runs
            // the caption animation.
            fragment.transitionDone = true
        }

        /**
         * Removing the listener stops another end of this transition from replaying the caption
         * animation.
         */
        override fun onTransitionEnd(transition: Transition) {
            fragment.startEnterAnimation()
            this.transition.removeListener(this)
        }
    }
}
