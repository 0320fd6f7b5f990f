/*
 * Lets the user enter the code sent to a mobile number and submit it. The fragment-scoped
 * VerificationCodeViewModel holds the code, its validity and the submission. The activity-scoped
 * EnterVerificationCodeViewModel receives the final result. The phone number from the navigation
 * arguments is both shown in the layout and passed to the submission.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import account.databinding.EnterVerificationCodeFragmentBinding
import com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileActivity
import com.brarelix.jalrovia.account.viewmodel.VerificationCodeResult
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import app.ui.helpers.resizeWindowForKeyboard
import app.ui.helpers.showKeyboardFor
import app.profile.VerificationCodeViewModel

class EnterVerificationCodeFragment :
	EnterVerificationCodeBaseFragment<
			EnterVerificationCodeFragmentBinding, VerificationCodeViewModel,
			EnterVerificationCodeViewModel>() {

	private val navArgs: EnterVerificationCodeFragmentArgs by navArgs()

	override val viewModel: VerificationCodeViewModel by viewModels()
	/**
	 * Scoped to the activity so the host can read the result after this fragment is gone.
	 */
	override val resultViewModel: EnterVerificationCodeViewModel by activityViewModels()

	override val viewBindingInflater: (
		LayoutInflater,
		ViewGroup?,
		Boolean
	) -> EnterVerificationCodeFragmentBinding
		get() = EnterVerificationCodeFragmentBinding::inflate

	override val screenName: ScreenName
		get() = ScreenName.VERIFY_MOBILE_NUMBER

	override fun createAnalyticsParameters(): Map<ParameterName, Any> =
		mapOf(ParameterName.CONTEXT to (activity as AddMobileActivity).source)

	override fun initUseCaseViewModel(view: View, viewModel: VerificationCodeViewModel) {
		// Feeds each SMS code the view model emits back into its own change handler.
		viewModel.smsCodeLiveData.observe(viewLifecycleOwner, viewModel::onSmsCodeChanged)
		viewModel.data.observe(viewLifecycleOwner) { onVerificationResult(it as VerificationCodeResult) }
		// The verify button is only enabled while the entered code is valid
		viewModel.isValid.observe(viewLifecycleOwner, binding.verifyButton::setEnabled)
		binding.verifyButton.setOnClickListener { viewModel.submitVerification(navArgs.phoneNumber) }
	}

	private fun onVerificationResult(result: VerificationCodeResult) {
		// Resizes the window before the result is passed on.
		requireActivity().resizeWindowForKeyboard()
		resultViewModel.complete(result)
	}

	override fun initDataBinding() {
		binding.run {
			// Needed so LiveData bound in the layout refreshes while the view lives.
			lifecycleOwner = viewLifecycleOwner
			setViewModel(this@EnterVerificationCodeFragment.viewModel)
			setPhoneNumber(navArgs.phoneNumber)
		}
	}

	override fun onPause() {
		// Pairs with showing the keyboard in onResume.
		requireActivity().resizeWindowForKeyboard()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		requireActivity().showKeyboardFor(binding.codeInput)
	}
}
