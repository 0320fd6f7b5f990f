package com.jalrovia.login.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.ClickListeners
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.showDialog
import com.jalrovia.login.ui.EnterEmailCodeBinding
import feature.domain.auth.code.EmailCodeViewModel
import kotlinx.android.synthetic.main.enter_email_code_fragment.*

/**
 * Fragment that lets the user enter the code sent to their email for Auth0 passwordless login
 */
class EnterEmailCodeFragment : BaseFragment2<EnterEmailCodeBinding, EmailCodeViewModel, EnterEmailCodeFragment.ResultViewModel>() {

    override lateinit var viewModel: EmailCodeViewModel
    override lateinit var resultViewModel: ResultViewModel

    override val layoutResId = R.layout.enter_email_code_fragment
    override val screenName = ScreenName.AUTHENTICATION_VERIFY

    private val navArgs by navArgs<EnterEmailCodeFragmentArgs>()

    override fun initBinding(activity: FragmentActivity, binding: EnterEmailCodeBinding) {
        // The view-model is set up with the email argument before it is bound, so the layout sees
        // it initialised.
        viewModel.setup(requireContext(), navArgs.email)
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: EmailCodeViewModel) {
        // The passwordless type is reported before confirmCode, so the caller learns that login
        // started before any login result or error arrives.
        ClickListeners.setClickListener(confirmButton) {
            resultViewModel.complete(FragmentResult.PasswordlessComplete(ParameterValue.PASSWORDLESS_TYPE_CODE.toString()))
            viewModel.confirmCode()
        }

        reenterEmailButton.setOnClickListener {
            resultViewModel.complete(FragmentResult.NavigateBack)
        }

        // Null values are ignored, so only a real login result completes the flow.
        viewModel.loginResult().observe(this, Observer {
            if (it != null) {
                // Inform result view-model about login success
                resultViewModel.complete(FragmentResult.Complete(it))
            }
        })

        viewModel.codeError().observe(this, Observer {
            // A null message id clears the field error. The second value, when present, is also
            // reported to the caller.
            inputCodeLayout.error = it?.first?.let(this::getString)
            // Inform calling fragment that an error has occurred
            it?.second?.let { error ->
                resultViewModel.complete(FragmentResult.Error(error))
            }
        })

        viewModel.errorEvent().observe(this, Observer {
            it?.let { errorEvent ->
                errorEvent.errorMessage()?.let { error ->
                    // Inform calling fragment that an error has occurred
                    resultViewModel.complete(FragmentResult.Error(error))
                }

                val forceBackNav = errorEvent.forceBackNav()
                // When back navigation is forced, the dialog cannot be dismissed except through
                // its button, which then navigates back.
                showDialog(getString(errorEvent.titleRes()), getString(errorEvent.messageRes()), isCancelable = !forceBackNav) {
                    if (forceBackNav) {
                        resultViewModel.complete(FragmentResult.NavigateBack)
                    }
                }
            }
        })
    }

    /**
     * Submits a code received through a link and completes the login with it
     */
    fun submitCode(code: String) {
        // A link-delivered code is reported with the link type, whereas the confirm button reports
        // the code type.
        resultViewModel.complete(FragmentResult.PasswordlessComplete(ParameterValue.PASSWORDLESS_TYPE_LINK.toString()))

        viewModel.enterCode(code)
        // The cursor move is posted so it runs after the field shows the entered code. The view is
        // read again inside because it may be gone by then.
        inputCode.post {
            val codeEditText: EditText? = inputCode
            // The cursor goes to the end of the text, or to 0 when there is no text.
            codeEditText?.setSelection(codeEditText.text?.length ?: 0)
        }
    }

    override fun unbindUseCaseViewModel(viewModel: EmailCodeViewModel) {
        // Observers registered with this fragment are removed before the base class cleans up.
        viewModel.getData().removeObservers(this)
        viewModel.errorEvent().removeObservers(this)
        viewModel.codeError().removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reappears when the user returns to this screen.
        KeyboardUtils.showKeyboard(requireActivity(), binding.inputCode)
    }

    /**
     * Used for returning a [FragmentResult] as a view-model observable event
     */
    class ResultViewModel : BaseViewModel<FragmentResult>()

    /**
     * Results used to notify the calling fragment the state of the passwordless processing
     */
    sealed class FragmentResult {

        /**
         * User has finished submitting the code and the fragment is now ready to
         * execute it's returned actions
         */
        data class Complete(val data: String) : FragmentResult()

        /**
         * User has entered/submitted a code and the login has started.
         */
        data class PasswordlessComplete(val parameter: String) : FragmentResult()

        /**
         * User wants to navigate back and enter their email again
         */
        object NavigateBack : FragmentResult()

        /**
         * Login failed for some reason, and the error is supplied
         */
        data class Error(val errorMessage: String) : FragmentResult()
    }
}
