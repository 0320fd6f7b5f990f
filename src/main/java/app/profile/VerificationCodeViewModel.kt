/*
 * Tracks a typed SMS code and submits it with a phone number to VerifyCodeUseCase.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

class VerificationCodeViewModel(
    useCase: VerifyCodeUseCase
) : UseCaseViewModel(useCase) {

    val smsCodeLiveData: MutableLiveData<String> = MutableLiveData()

    private val isValidSource = MutableLiveData<Boolean>().apply {
        value = false
    }

    val isValid: LiveData<Boolean> = isValidSource

    fun onSmsCodeChanged(value: String) {
        // isValid only checks that the code is non-empty, and it stays false until the first
        // change.
        isValidSource.value = value.isNotEmpty()
    }

    fun submitVerification(phoneNumber: String?) {
        // Reads the code from smsCodeLiveData rather than from onSmsCodeChanged, so null is sent
        // if nothing has set it.
        submit(VerificationCodeInput(phoneNumber, smsCodeLiveData.value))
    }
}
