/*
 * View model that fetches the profile status and the user profile. Each public method submits one
 * use case, registered with BaseViewModel, by its class. The result goes into a private LiveData,
 * which init links to the matching public shared flow.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import kotlinx.coroutines.flow.MutableSharedFlow

class ProfileViewModel(
    fetchUserProfileUseCase: FetchUserProfileUseCase2,
    fetchProfileStatusUseCase: FetchProfileStatusUseCase
) : BaseViewModel(fetchUserProfileUseCase, fetchProfileStatusUseCase) {

    private val profileStatusLiveData: MutableLiveData<ProfileStatus> = MutableLiveData()
    private val userProfileLiveData: MutableLiveData<UserProfile> = MutableLiveData()

    val profileStatusFlow = MutableSharedFlow<ProfileStatus>()
    val userProfileFlow = MutableSharedFlow<UserProfile>()

    init {
        ldToSharedFlow(profileStatusLiveData, profileStatusFlow)
        ldToSharedFlow(userProfileLiveData, userProfileFlow)
    }

    /**
     * Every call also resets the profile service before it fetches, inside
     * FetchProfileStatusUseCase.
     */
    fun fetchProfileStatus() =
        submit(Unit, FetchProfileStatusUseCase::class.java, profileStatusLiveData)

    /**
     * The result flows to userProfileFlow.
     */
    fun fetchUserProfile() =
        submit(Unit, FetchUserProfileUseCase2::class.java, userProfileLiveData)
}
