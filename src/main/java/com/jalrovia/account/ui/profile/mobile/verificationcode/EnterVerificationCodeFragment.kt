/*
 * A screen where the user enters the verification code for the mobile number passed in the
 * navigation arguments. Every code change is sent to validateInput, verifyEnabled switches the
 * verify button on and off, and a click calls verifyCode with the argument number. Each value
 * emitted on data hides the keyboard and is handed to resultViewModel. The keyboard opens on
 * resume and closes on pause.
 */
package com.jalrovia.account.ui.profile.mobile.verificationcode

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.jalrovia.account.R
import com.jalrovia.account.databinding.VerificationCodeBinding
import com.jalrovia.account.ui.profile.mobile.AddMobileActivity
import com.jalrovia.account.viewmodel.VerificationCodeResult
import com.jalrovia.account.viewmodel.VerificationCodeViewModel
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.KeyboardUtils
import kotlinx.android.synthetic.main.enter_verification_code_fragment.*

internal class EnterVerificationCodeFragment : BaseFragment2<VerificationCodeBinding, VerificationCodeViewModel, EnterVerificationCodeFragment.VerificationCodeResultViewModel>() {
    override lateinit var viewModel: VerificationCodeViewModel
    override lateinit var resultViewModel: VerificationCodeResultViewModel
    private val navArgsLazy: EnterVerificationCodeFragmentArgs by navArgs()
    override val layoutResId: Int = R.layout.enter_verification_code_fragment
    override val screenName: ScreenName = ScreenName.VERIFY_MOBILE_NUMBER

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // The same cast as on the add screen, so the host must be AddMobileActivity.
        val context = (activity as AddMobileActivity).analyticsContext
        return mapOf(ParameterName.CONTEXT to context)
    }

    override fun initBinding(activity: FragmentActivity, binding: VerificationCodeBinding) {
        binding.setViewModel(viewModel)
        // The layout shows the number taken from the arguments, not a value from the view model.
        binding.setMobileNumber(navArgsLazy.mobileNumber)
    }

    override fun initUseCaseViewModel(view: View, viewModel: VerificationCodeViewModel) {
        // Every new value of the code is passed to validateInput.
        viewModel.verificationCode.observe(viewLifecycleOwner, Observer(viewModel::validateInput))

        val btnVerifyMobileCode = verifyCodeButton
        // The button's enabled state follows verifyEnabled and is not set anywhere else here.
        viewModel.verifyEnabled.observe(viewLifecycleOwner, Observer(btnVerifyMobileCode::setEnabled))

        viewModel.data.observe(viewLifecycleOwner, Observer {
            // The keyboard is closed before the result is handed on.
            KeyboardUtils.hideKeyboard(requireActivity())
            resultViewModel.complete(it)
        })

        btnVerifyMobileCode.setOnClickListener {
            // The number always comes from the navigation arguments; only the code is taken from
            // input.
            val args = navArgsLazy.mobileNumber
            viewModel.verifyCode(args)
        }
    }

    override fun onPause() {
        // The keyboard closes before super.onPause, so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.showKeyboard(requireActivity(), binding.inputVerificationCode)
    }

    // This result view model carries VerificationCodeResult values, and only its type argument is
    // defined here.
    class VerificationCodeResultViewModel : BaseViewModel<VerificationCodeResult>()
}
