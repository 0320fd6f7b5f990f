/*
 * Checks a code for a mobile number by wrapping both in VerificationCodeInput and passing it to
 * VerifyCodeUseCase through BaseViewModel.submit. init connects resultLiveData to eventFlow
 * through ldToSharedFlow.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.profile.VerificationCodeInput
import com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class VerifyCodeViewModel(
    useCase: VerifyCodeUseCase
) : BaseViewModel(useCase) {
    /*** TODO: Replace [Any] with your broadcast event*/
    private val resultLiveData = MutableLiveData<Any>()

    val eventFlow = MutableSharedFlow<Any>()
    init {
        ldToSharedFlow(resultLiveData, eventFlow)
    }

    /**
     * VerificationCodeInput takes the number first and the code second. Both pass through as
     * given.
     */
    fun verifyCode(mobileNumber : String, code : String) {
        submit(
            VerificationCodeInput(mobileNumber, code),
            VerifyCodeUseCase::class.java,
            resultLiveData
        )
    }
}
