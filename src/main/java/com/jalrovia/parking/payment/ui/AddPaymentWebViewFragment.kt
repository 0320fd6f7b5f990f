/*
 * Adds a payment method through a web page. The session LiveData starts the web request through
 * SessionObserver, and result events turn the page's outcome into a full-screen result screen.
 * Every path ends in complete(), which hands a Boolean to ResultViewModel for the caller: success
 * gives true, while failure, cancellation and unretried exceptions give false. load() starts a
 * session and is also the retry path after an exception.
 */
package com.jalrovia.parking.payment.ui

import android.view.View
import com.jalrovia.common.appevent.observeEvents
import com.jalrovia.common.legal.LegaleseType
import com.jalrovia.common.legal.LegalNavigator
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.web.WebViewFragment
import com.jalrovia.parking.payment.model.AddPaymentWebViewModel
import com.jalrovia.parking.ui.R

class AddPaymentWebViewFragment :
    WebViewFragment<AddPaymentWebViewModel, AddPaymentWebViewFragment.ResultViewModel>() {

    /**
     * Nothing here assigns this, so it must be set before a terms or privacy event fires, or
     * reading it throws.
     */
    lateinit var legaleseNavigator: LegalNavigator

    override lateinit var viewModel: AddPaymentWebViewModel
    override lateinit var resultViewModel: ResultViewModel

    override fun initUseCaseViewModel(view: View, viewModel: AddPaymentWebViewModel) {
        // Passing this fragment lets the observer use its context and webView once a session value
        // arrives.
        viewModel.session.observe(this, SessionObserver(viewModel, this, this))
        // Cancelled shows no result screen and reports false at once.
        viewModel.result.observeEvents(this) {
            when (it) {
                is AddPaymentWebViewModel.Result.Success -> showSuccess()
                is AddPaymentWebViewModel.Result.Failure -> showFailure(it.responseText)
                is AddPaymentWebViewModel.Result.Cancelled -> complete(false)
            }
        }

        viewModel.termsLink.observeEvents(this) { _ ->
            legaleseNavigator.openLegalese(requireActivity(), LegaleseType.TermsAndConditions)
        }

        viewModel.privacyLink.observeEvents(this) { _ ->
            legaleseNavigator.openLegalese(requireActivity(), LegaleseType.PrivacyPolicy)
        }

        // The first session starts only after every observer above is attached, so its events have
        // listeners.
        load()
    }

    /**
     * A null responseText gives an empty message, and closing the screen in any way reports false.
     */
    private fun showFailure(responseText: String?) {
        ResultActivity.showFromFragment(
            fragment = this,
            style = ResultActivity.ResultStyle.LIGHT,
            alert = AlertModel(
                context = requireContext(),
                title = getString(R.string.title_error_dialog),
                message = responseText ?: "",
                image = 0,
                primaryButtonText = R.string.ok
            )
        ) { fragment, _ -> fragment?.complete(false) }
    }

    /**
     * Any exception offers a retry. The primary button calls load() for a new session, and any
     * other result, such as cancel, completes with false.
     */
    override fun processException(throwable: Throwable) {
        ResultActivity.showFromFragment(
            fragment = this,
            style = ResultActivity.ResultStyle.LIGHT,
            alert = AlertModel(
                context = requireContext(),
                title = getString(R.string.title_error_dialog),
                message = getString(R.string.parking_payment_method_error_message),
                image = 0,
                primaryButtonText = R.string.try_again,
                secondaryButtonText = R.string.cancel
            )
        ) { fragment, result ->
            fragment?.apply {
                when (result) {
                    AlertResult.PRIMARY -> load()
                    else -> complete(false)
                }
            }
        }
    }

    internal fun load() = viewModel.startSession()

    /**
     * Closing the success screen in any way reports true.
     */
    private fun showSuccess() {
        ResultActivity.showFromFragment(
            fragment = this,
            style = ResultActivity.ResultStyle.LIGHT,
            alert = AlertModel(
                context = requireContext(),
                title = getString(R.string.parking_payment_method_added_title),
                message = getString(R.string.parking_payment_method_added_message),
                image = R.drawable.illustration_success_light_small,
                primaryButtonText = R.string.ok
            )
        ) { fragment, _ -> fragment?.complete(true) }
    }

    /**
     * Only forwards the flag; what the caller receives depends on ResultViewModel's base class.
     */
    internal fun complete(success: Boolean) = resultViewModel.complete(success)

    class ResultViewModel : BaseViewModel<Boolean>()
}
