/*
 * Loads the account's profile status through AccountStateUseCase into profileStatusSource and
 * derives the email and push marketing opt-in flags with switchMap. Each new status produces fresh
 * LiveData for both flags.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.session.AccountStateUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus

class ProfileStatusViewModel(
    profileStatusUseCase: AccountStateUseCase
) : BaseViewModel(profileStatusUseCase) {

    private val profileStatusSource = MutableLiveData<ProfileStatus>()

    /**
     * A missing jalroviaPlus gives null, which is distinct from false.
     */
    val emailOptIn: LiveData<Boolean?> = profileStatusSource.switchMap(::mapEmailOptIn)
    val pushOptIn: LiveData<Boolean?> = profileStatusSource.switchMap(::mapPushOptIn)

    /**
     * Takes a nullable status, so a null passed in maps to a null flag rather than failing.
     */
    private fun mapEmailOptIn(status: ProfileStatus?): LiveData<Boolean?> {
        return MutableLiveData(status?.jalroviaPlus?.emailMarketingOptIn)
    }

    private fun mapPushOptIn(status: ProfileStatus?): LiveData<Boolean?> {
        return MutableLiveData(status?.jalroviaPlus?.pushNotificationMarketingOptIn)
    }

    fun loadProfileStatus() {
        submit(Unit, AccountStateUseCase::class.java, profileStatusSource)
    }
}
