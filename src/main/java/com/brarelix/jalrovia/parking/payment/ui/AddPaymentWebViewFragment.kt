/*
 * Runs the add-payment-method flow for parking inside a web view and reports the outcome to an
 * activity-scoped result model. Setup starts a session, and each session emission loads the
 * request into the web view. The model's result stream then shows a success dialog, shows a
 * failure dialog or cancels silently. Legal link events open terms or privacy pages, and
 * exceptions offer a retry that restarts the session.
 */
package com.brarelix.jalrovia.parking.payment.ui

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.parking.payment.model.AddPaymentWebViewModel
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.navigation.AccountNavigator

@AndroidEntryPoint
class AddPaymentWebViewFragment :
    Hilt_AddPaymentWebViewFragment<AddPaymentWebViewModel, AddPaymentResultViewModel>() {

    @Inject
    lateinit var legaleseNavigator: AccountNavigator

    /**
     * Scoped to the activity, so the completion outcome is shared with the host activity and its
     * other fragments rather than dying with this fragment.
     */
    override val resultViewModel by activityViewModels<AddPaymentResultViewModel>()

    override val viewModel by viewModels<AddPaymentWebViewModel>()

    override fun initUseCaseViewModel(view: View, viewModel: AddPaymentWebViewModel) {
        // The session value itself is ignored; every emission restarts the request in the web
        // view, so a retried session reloads the page.
        viewModel.session.observe(viewLifecycleOwner) { session ->
            viewModel.startRequest(requireContext(), binding.webView)
        }

        // Cancelled completes with false at once, while success and failure wait for the user to
        // dismiss a dialog first.
        viewModel.result.observeNonNull(viewLifecycleOwner) { result ->
            when (result) {
                is AddPaymentWebViewModel.Result.Success -> {
                    showSuccess()
                }
                is AddPaymentWebViewModel.Result.Failure -> {
                    showFailure(result.responseText)
                }
                is AddPaymentWebViewModel.Result.Cancelled -> {
                    complete(false)
                }
            }
        }
        // One analytics source string is shared by both legal link handlers.
        val source = ParameterValue.PARKING_ADD_PAYMENT_METHOD.toString()
        viewModel.termsLink.observeNonNull(viewLifecycleOwner) {
            openLegal(source, LegaleseType.TermsAndConditions)
        }
        viewModel.privacyLink.observeNonNull(viewLifecycleOwner) {
            openLegal(source, LegaleseType.PrivacyPolicy)
        }

        // The session starts last, so every observer above is already attached when it emits.
        load()
    }

    private fun complete(success: Boolean) {
        resultViewModel.complete(success)
    }

    private fun load() {
        viewModel.startSession()
    }

    private fun openLegal(
        context: String,
        legalType: LegaleseType
    ) {
        legaleseNavigator.openLegalese(requireActivity(), context, legalType)
    }

    /**
     * A null response text becomes an empty message, and icon id 0 means the dialog shows no icon
     * and offers only an OK button.
     */
    private fun showFailure(responseText: String?) {
        ResultActivity.launchFromFragment(
            this,
            ResultActivity.ResultStyle.LIGHT,
            AlertModel(
                requireContext(),
                getString(ParkingResources.string.title_error_dialog),
                message = responseText ?: "",
                iconId = 0,
                primaryButtonTextId = ParkingResources.string.ok
            ),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK completes the flow; any other result code leaves this screen open
                // without reporting an outcome.
                complete(false)
            }
        }
    }

    private fun showSuccess() {
        ResultActivity.launchFromFragment(
            this,
            ResultActivity.ResultStyle.LIGHT,
            AlertModel(
                requireContext(),
                getString(ParkingResources.string.parking_payment_method_added_title),
                getString(ParkingResources.string.parking_payment_method_added_message),
                iconId = ParkingResources.drawable.illustration_success_light,
                primaryButtonTextId = ParkingResources.string.ok
            )
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // As with failure, success is reported only after the dialog returns RESULT_OK.
                complete(true)
            }
        }
    }

    /**
     * The thrown error's own text is never shown; a fixed message offers try again as the primary
     * button and cancel as the secondary one.
     */
    override fun processException(throwable: Throwable) {
        ResultActivity.launchFromFragment(
            fragment = this,
            style = ResultActivity.ResultStyle.LIGHT,
            model = AlertModel(
                context = requireContext(),
                title = getString(ParkingResources.string.title_error_dialog),
                message = getString(ParkingResources.string.parking_payment_method_error_message),
                iconId = 0,
                primaryButtonTextId = ParkingResources.string.try_again,
                secondaryButtonTextId = ParkingResources.string.cancel
            ),
            resultCallback = { result ->
                val bundle: AlertResult? = if (result.resultCode == Activity.RESULT_OK) {
                    // From API 33 the typed getSerializableExtra overload is used; older versions
                    // fall back to the untyped call with a safe cast, which yields null on a type
                    // mismatch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getSerializableExtra(
                            "ARG_RESULT",
                            AlertResult::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        result.data?.getSerializableExtra("ARG_RESULT") as? AlertResult
                    }
                } else {
                    // A non-OK result gives null, so neither branch below runs and nothing is
                    // retried or completed.
                    null
                }
                // Primary button retries the session, any other choice cancels
                if (bundle != null) {
                    if (bundle == AlertResult.PRIMARY) {
                        load()
                    } else {
                        complete(false)
                    }
                }
            }
        )
    }
}
