/*
 * Requests PersonalDetails by submitting Unit to LoadAllPromosUseCase through
 * BaseViewModel.submit, with resultLiveData as the target. init connects resultLiveData to
 * eventFlow through ldToSharedFlow when the view model is constructed.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import promo.content.PersonalDetails
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.promos.usecase.LoadAllPromosUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class FetchPersonalDetailsViewModel(
    fetchPersonalDetailsUseCase: LoadAllPromosUseCase
) : BaseViewModel(fetchPersonalDetailsUseCase){
    /** The profile's name, state and mobile, as LoadAllPromosUseCase loads them. */
    private val resultLiveData = MutableLiveData<PersonalDetails>()

    val eventFlow = MutableSharedFlow<PersonalDetails>()
    init {
        ldToSharedFlow(resultLiveData, eventFlow)
    }

    /**
     * Takes no input, so Unit is the use case parameter. Each call starts a new submit into the
     * same resultLiveData.
     */
    fun fetchPersonalDetails() {
        submit(
            Unit,
            LoadAllPromosUseCase::class.java,
            resultLiveData
        )
    }
}
