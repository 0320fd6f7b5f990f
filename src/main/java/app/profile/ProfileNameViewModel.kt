/*
 * Edits the user's first and last name, prefilled from the stored profile, and keeps validityState
 * true only while both are non-blank. submitName sends them as a ProfileName to
 * UpdateProfileNameUseCase. It names firstNameInput as the LiveData for the result, which is
 * exposed as firstNameState.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import app.session.UpdateProfileNameUseCase
import com.brarelix.jalrovia.account.viewmodel.ProfileName
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class ProfileNameViewModel(
    accountManager: UserProfileService,
    addNameUseCase: UpdateProfileNameUseCase
) : BaseViewModel(addNameUseCase) {

    private val firstNameInput = MutableLiveData<Boolean>()
    val firstNameState: LiveData<Boolean> = firstNameInput

    private val firstName = MutableLiveData<String>()
    private val lastName = MutableLiveData<String>()
    private val validityState = MediatorLiveData<Boolean>()

    init {
        // Sources are added before the prefill, so once the state is observed, validity reflects
        // the profile names.
        validityState.addSource(firstName) { validateInput() }
        validityState.addSource(lastName) { validateInput() }

        firstName.value = accountManager.userProfile?.firstName

        lastName.value = accountManager.userProfile?.lastName
    }

    private fun validateInput() {
        val firstNameValue = firstName.value
        val lastNameValue = lastName.value
        // A null, empty or whitespace-only value in either name makes the input invalid; for
        // example, first "Ann" with last " " gives false.
        validityState.value = firstNameValue.isNullOrBlank().not() && lastNameValue.isNullOrBlank()
            .not()
    }

    fun getValidityState(): MediatorLiveData<Boolean> = validityState

    fun getFirstName(): MutableLiveData<String> = firstName

    fun getLastName(): MutableLiveData<String> = lastName

    fun setFirstName(name: String?) {
        firstName.value = name
    }

    fun setLastName(name: String?) {
        lastName.value = name
    }

    /**
     * Nothing is submitted while the first name is null; the last name is passed as is and may be
     * null.
     */
    fun submitName() {
        firstName.value?.let {
            submit(
                ProfileName(it, lastName.value),
                UpdateProfileNameUseCase::class.java,
                firstNameInput
            )
        }
    }
}
