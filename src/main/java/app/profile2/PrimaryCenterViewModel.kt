/*
 * View model that loads the center list and changes the primary center. Both use cases are handed
 * to BaseViewModel, and each public method submits one by its class. The result goes into a
 * private LiveData, which init links to a public shared flow for the UI to collect.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import app.centerselection.usecase.ChangePrimaryCenter
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import kotlinx.coroutines.flow.MutableSharedFlow

class PrimaryCenterViewModel(
    fetchCentersUseCase: FetchCentersUseCase,
    updatePrimaryCenterUseCase: ChangePrimaryCenter
) : BaseViewModel(fetchCentersUseCase, updatePrimaryCenterUseCase) {

    private val centersLiveData: MutableLiveData<List<Center>> = MutableLiveData()
    val centersFlow = MutableSharedFlow<List<Center>>()

    private val primaryCenterUpdateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val primaryCenterUpdateFlow = MutableSharedFlow<Boolean>()

    init {
        ldToSharedFlow(centersLiveData, centersFlow)
        ldToSharedFlow(primaryCenterUpdateLiveData, primaryCenterUpdateFlow)
    }

    /**
     * The list is the first item of the repository's center stream; an empty stream ends in an
     * error.
     */
    fun fetchCenters() = submit(Unit, FetchCentersUseCase::class.java, centersLiveData)

    /**
     * The Boolean result of the change goes to primaryCenterUpdateFlow.
     */
    fun updatePrimaryCenter(center: PrimaryCenter) = submit(ChangePrimaryCenter.Input(center), ChangePrimaryCenter::class.java, primaryCenterUpdateLiveData)
}
