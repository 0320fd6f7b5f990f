/*
 * Shows the screen that adds the activity's selected gift card to a wallet and fades its captions
 * in as the screen enters. Tapping the add button first checks that the device's default
 * tap-and-pay app is Google Pay; if it is not, the user is sent to a screen to change it. If it
 * is, the view model prepares the card, and that result either adds the card or shows a location
 * alert offering retry or dismissal. Outcomes arrive through the view model's LiveData and are
 * reported to the activity-scoped cancel view model and to an analytics workflow. The PushWallet
 * helper is created in onViewCreated and must exist before any add attempt or activity result.
 */
package com.brarelix.jalrovia.cards.wallet

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.cards.WalletUiException
import com.brarelix.jalrovia.cards.ui.ChangeDefaultPayAppActivity
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.brarelix.jalrovia.cards.ui.R
import giftcard.binding.AddToWalletBinding
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.cards.displayUnrecoverableAlert
import com.brarelix.jalrovia.design.result.ResultActivity
import dagger.hilt.android.AndroidEntryPoint
import app.featureconfig.FeatureManager
import app.ui.helpers.PriceFormatter
import app.ui.helpers.finishWithArgs
import javax.inject.Inject
import app.wallet.push.GooglePayHelper
import app.wallet.push.PushWallet
import app.wallet.WalletViewModel

@AndroidEntryPoint
class AddGiftCardToWalletFragment : BaseAddGiftCardToWalletFragment<AddToWalletBinding, GiftCardViewModel, CancelViewModel>() {
  companion object {

    /**
     * A WalletUiException carrying this code is dropped silently by processException, so no error
     * screen is shown for it.
     */
    private const val IGNORED_ERROR_CODE: Int = 8
  }

  override val viewModel: GiftCardViewModel by viewModels()

  /**
   * Scoped to the hosting activity, so cancelling via finishFlow and completing on success both
   * reach the activity rather than this fragment.
   */
  override val resultViewModel: CancelViewModel by activityViewModels()

  /**
   * Scoped to the activity; its selectedCard supplies the card that is shown and added, and when
   * it is null the card fields stay unset and a successful prepare adds nothing.
   */
  private val giftCardViewModel: WalletViewModel by activityViewModels()

  private val navArgs: AddGiftCardToWalletFragmentArgs by navArgs()

  override val screenName: ScreenName = ScreenName.GIFTCARD_ADD_TO_WALLET

  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddToWalletBinding =
    AddToWalletBinding::inflate

  @Inject
  lateinit var featureManager: FeatureManager

  /**
   * Set once the entry transition starts; until then each onStart runs its own fade-in, and
   * onTransitionEnd starts the fade again from zero.
   */
  private var transitionFinished: Boolean = false

  /**
   * Assigned in onViewCreated, so an add attempt or an activity result before that point throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var helper: PushWallet

  /**
   * Replaced on every add attempt that passes the default-app check; while it is null, the
   * success, cancel and failure reports are skipped.
   */
  private var analyticsWorkflow: AnalyticsWorkflow? = null

  private var animator: ValueAnimator? = null

  override var menuProvider: MenuProvider? = object : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      menuInflater.inflate(R.menu.later_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
      // The later action ends the flow at once, without asking for confirmation.
      return if (menuItem.itemId == R.id.action_later) {
        finishFlow(false)
        true
      } else {
        false
      }
    }
  }

  private fun startFadeInAnimation() {
    // Any running animator is cancelled first so that two animators never write to the same
    // caption views.
    cancelFadeAnimator()

    setFadeProgress(0f)

    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.addUpdateListener { animation -> onFadeAnimationUpdate(animation) }
    animator.duration = resources.getInteger(R.integer.default_animation_time).toLong()
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.start()

    this.animator = animator
  }

  private fun onFadeAnimationUpdate(animation: ValueAnimator) {
    setFadeProgress(animation.animatedValue as Float)
  }

  /**
   * The flag is passed straight to setCancelled; every caller in this class passes false.
   */
  private fun finishFlow(needsConfirm: Boolean) {
    resultViewModel.setCancelled(needsConfirm)
  }

  private fun handlePrepareResult(viewModel: GiftCardViewModel, result: PrepareGiftCardOutput) {
    when (result) {
      is PrepareGiftCardOutput.Success -> {
        // The card is added only on success and only if a card is selected; otherwise the prepare
        // result is ignored.
        giftCardViewModel.selectedCard?.let { card ->
          viewModel.addCard(helper, card, result.data)
        }
      }
      // This alert cannot be recovered from, and dismissing it ends the flow; analytics records
      // that the location was identified.
      PrepareGiftCardOutput.NotInAustralia -> {
        val context = requireContext()

        displayUnrecoverableAlert(
            context,
            IllegalStateException("Not in Australia"),
            R.string.error_title_not_in_australia,
            R.string.error_message_not_in_australia_add,
            featureManager,
            ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
            mapOf(
                ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ADD_TO_WALLET.toString(),
                ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to false
            )
        ) { onNotInAustraliaDismissed() }
      }
      // Try again reruns startAddToWallet from the default-app check, Cancel ends the flow, and
      // analytics records that the location could not be identified.
      PrepareGiftCardOutput.UnknownLocation -> {
        val context = requireContext()

        val alertModel = AlertModel(
            context,
            context.getString(R.string.error_title_unknown_location),
            context.getString(R.string.error_message_unknown_location),
            0,
            primaryButtonTextId = R.string.try_again,
            secondaryButtonTextId = R.string.cancel
        )

        processResultFragmentException(
            context,
            IllegalStateException("Unknown location"),
            ResultActivity.ResultStyle.DARK,
            alertModel,
            ScreenName.GIFTCARDS_LOCATION_RESTRICTION,
            mapOf(
                ParameterName.CONTEXT to ParameterValue.GIFTCARDS_ADD_TO_WALLET.toString(),
                ParameterName.GIFTCARDS_UNABLE_TO_IDENTIFY to true
            ),
            { onUnknownLocationRetry() },
            { onUnknownLocationDismissed() }
        )
      }
      // No wallet gives no reaction from this screen.
      PrepareGiftCardOutput.NoWallet -> Unit
    }
  }

  private fun onNotInAustraliaDismissed() {
    finishFlow(false)
  }

  private fun onUnknownLocationRetry() {
    startAddToWallet()
  }

  private fun onUnknownLocationDismissed() {
    finishFlow(false)
  }

  private fun onAddToWalletClicked(view: View) {
    startAddToWallet()
  }

  private fun onAddToWalletSucceeded(result: String) {
    // An empty result counts as a user cancellation, so the workflow is cancelled and the result
    // view model is left untouched.
    if (result.isNotEmpty()) {
      giftCardViewModel.selectedCard?.let {
        resultViewModel.complete(it)
      }
      analyticsWorkflow?.succeed(analyticsClient, mapOf(
          ParameterName.CONTEXT to navArgs.context.toString()
      ))
    } else {
      analyticsWorkflow?.cancel(analyticsClient)
    }
  }

  private fun onAddToWalletFailed(error: Throwable) {
    // The failure is logged with the error's localized message before processException decides
    // whether to show an error screen.
    analyticsWorkflow?.fail(analyticsClient, error.localizedMessage, mapOf(
        ParameterName.CONTEXT to navArgs.context.toString()
    ))
    processException(error)
  }

  private fun onBackPressed(activity: FragmentActivity, callback: OnBackPressedCallback) {
    // Back always finishes the host activity with false and ACTIVATED instead of popping this
    // fragment.
    activity.finishWithArgs(
        false,
        GiftCardsOnboardingActivity.Result.ACTIVATED
    )
  }

  override fun initUseCaseViewModel(
      view: View,
      viewModel: GiftCardViewModel
  ): Unit = viewModel.run {
    giftCardViewModel.selectedCard?.let { card ->
      val balance = PriceFormatter.format(card.balance)
      binding.apply {
        textCardBalance.text = balance
        valueValue.text = balance
        valueExpires.text = card.expiryDateFormatted
      }
    }

    // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
    // are registered again with a new view.
    addStateData.observe(viewLifecycleOwner, { onAddToWalletSucceeded(it) })
    addResultData.observe(viewLifecycleOwner, { onAddToWalletFailed(it) })
    prepareStateData.observe(viewLifecycleOwner, { handlePrepareResult(viewModel, it) })

    binding.addToGooglePayButton.root.setOnClickListener {
      onAddToWalletClicked(it)
    }
  }

  private fun startAddToWallet() {
    val activity = requireActivity()

    val tapAndPayHelper = GooglePayHelper

    // The default-app check comes before prepare, so preparing only runs while Google Pay is the
    // default tap-and-pay app.
    if (tapAndPayHelper.isTapAndPayDefault(activity)) {
      analyticsWorkflow = AnalyticsWorkflow(WorkflowName.GIFTCARDS_ADD_TO_WALLET)

      viewModel.prepare(
          activity,
          helper
      )
    } else {
      // If the user returns with RESULT_OK, the whole check is repeated; any other result code
      // leaves the screen as it is.
      startAnotherActivity(Intent(activity, ChangeDefaultPayAppActivity::class.java)) { result ->
        onChangeDefaultPayAppResult(result)
      }
    }
  }

  private fun onChangeDefaultPayAppResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      startAddToWallet()
    }
  }

  private fun onNetworkErrorRetry() {
    startAddToWallet()
  }

  private fun cancelFadeAnimator() {
    val animator = animator
    animator?.cancel()

    this.animator = null
  }

  private fun setFadeProgress(value: Float) {
    val views = arrayOf(
        binding.captionTitle,
        binding.captionSubtitle
    )
    // Progress sets both alpha and scale: at 0 the captions are invisible at half size, at 0.5
    // they have alpha 0.5 and scale 0.75, and at 1 they are fully shown.
    val scale = 0.5f + (value * 0.5f)
    for (view in views) {
      view.alpha = value
      view.scaleX = scale
      view.scaleY = scale
    }
  }

  override fun initDataBinding() {
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results are forwarded so that PushWallet receives the results of the wallet requests it
    // started.
    helper.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroyView() {
    // The animator is cancelled before the view goes away, so its update listener never touches a
    // destroyed binding.
    cancelFadeAnimator()

    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()

    if (!transitionFinished) {
      // If we haven't finished the transition, start the fade in animation.
      startFadeInAnimation()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = requireActivity()
    helper = PushWallet(activity)

    // Only on first creation are the captions hidden and the move transition installed; after
    // restoration no transition runs, and the fade-in comes from onStart.
    if (savedInstanceState == null) {

      setFadeProgress(0f)

      context?.let { context ->
        val itemExit = TransitionInflater.from(context).inflateTransition(android.R.transition.move)

        itemExit?.addListener(object : TransitionListenerAdapter() {
          override fun onTransitionStart(transition: Transition) {
            transitionFinished = true
          }

          override fun onTransitionEnd(transition: Transition) {
            startFadeInAnimation()
            // The listener removes itself after the first end, so later runs of the transition do
            // not start the fade again.
            itemExit.removeListener(this)
          }
        })

        sharedElementEnterTransition = itemExit
        enterTransition = itemExit
      }
    }

    // The callback is tied to the view lifecycle, so it is removed with the view and is not added
    // twice.
    activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed(activity, this) }
  }

  override fun processException(throwable: Throwable) {
    // Only this one code is filtered out; every other throwable, including other WalletUiException
    // codes, gets a network-error screen whose primary action retries the add.
    if (throwable is WalletUiException && throwable.code == IGNORED_ERROR_CODE) {
      return
    }

    val context = requireContext()

    processResultFragmentException(
        context,
        throwable,
        ResultActivity.ResultStyle.DARK,
        screenName = ScreenName.GIFTCARDS_SYSTEM_NETWORK_ERROR,
        onPrimary = { onNetworkErrorRetry() }
    )
  }
}
