/*
 * Sends a mobile number to AddMobileUseCase through BaseViewModel.submit with resultLiveData as
 * the target. init connects resultLiveData to eventFlow through ldToSharedFlow once, when the view
 * model is constructed.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class AddMobileNumberViewModel(
    addMobileNumberUseCase: AddMobileUseCase
) : BaseViewModel(addMobileNumberUseCase) {
    /*** TODO: Replace [Any] with your broadcast event*/
    private val resultLiveData = MutableLiveData<Any>()

    val eventFlow = MutableSharedFlow<Any>()
    init {
        ldToSharedFlow(resultLiveData, eventFlow)
    }

    /**
     * The number goes to the use case exactly as given, with no trimming or checks here.
     */
    fun addMobileNumber(mobileNumber : String) {
        submit(
            mobileNumber,
            AddMobileUseCase::class.java,
            resultLiveData
        )
    }
}
