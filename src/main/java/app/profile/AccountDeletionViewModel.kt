/*
 * Exposes profile, deletion-check and sign-out results to the UI by submitting three use cases
 * through BaseViewModel. Each public call hands submit an input, a use case class and the
 * MutableLiveData that receives the result. Most sources then pass through switchMap, so every new
 * value reaches observers wrapped in a freshly built Event.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.Event
import app.session.DeleteAccountUseCase
import app.session.LogoutUseCase2
import app.session.SignOutUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.identityclient.business.model.UserProfile

class AccountDeletionViewModel(
    userProfileUseCase: SignOutUseCase,
    canDeleteAccountUseCase: DeleteAccountUseCase,
    signOutUseCase: LogoutUseCase2
) : BaseViewModel(
    userProfileUseCase,
    canDeleteAccountUseCase,
    signOutUseCase
) {

    private val profileSource = MutableLiveData<UserProfile>()
    private val deleteSource = MutableLiveData<ResultError>()
    /**
     * switchMap builds a new LiveData for each result, so identical consecutive results still
     * arrive as separate Event objects, and nothing is produced until an observer is attached.
     */
    val deleteAccountResult: LiveData<Event<ResultError>> = deleteSource.switchMap(::mapResult)

    val profileEmail: LiveData<Event<String>> = profileSource.switchMap(::mapProfileEmail)

    private val signOutSource = MutableLiveData<Boolean>()
    val deleteEnabled: LiveData<Event<Boolean>> = signOutSource.switchMap(::mapDeleteEnabled)

    private val deleteAccountSource = MutableLiveData<ResultError>()
    /**
     * Exposed without an Event wrapper, so a new observer receives the last stored value again.
     */
    val signOutResult: LiveData<ResultError> = deleteAccountSource

    private fun mapResult(result: ResultError): LiveData<Event<ResultError>> {
        return MutableLiveData(Event(result))
    }

    private fun mapProfileEmail(profile: UserProfile): LiveData<Event<String>> {
        // A profile with a null email yields an empty string rather than no event.
        return MutableLiveData(Event(profile.email.orEmpty()))
    }

    // Any sign-out success is reported as an enabled event
    private fun mapDeleteEnabled(enabled: Boolean): LiveData<Event<Boolean>> {
        return MutableLiveData(Event(true))
    }

    fun checkCanDelete() {
        submit(Unit, DeleteAccountUseCase::class.java, deleteSource)
    }

    fun deleteAccount(context: Context) {
        submit(
            LogoutUseCase2.Input(context, true),
            LogoutUseCase2::class.java,
            signOutSource,
            deleteAccountSource
        )
    }

    fun fetchProfile() {
        submit(Unit, SignOutUseCase::class.java, profileSource)
    }
}
