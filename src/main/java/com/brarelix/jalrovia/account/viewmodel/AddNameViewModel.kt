/*
 * Backs a name form seeded from the current profile's first and last name. enableContinueButton is
 * recomputed whenever either name changes. saveName submits both names as a ProfileName through
 * the inherited submit, with addNameResult as the result target.
 */
package com.brarelix.jalrovia.account.viewmodel

import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import usecase.AddNameUseCase

internal class AddNameViewModel(
    accountManager: AccountManager,
    addNameUseCase: AddNameUseCase
) : UseCaseViewModel(
    addNameUseCase
) {

    private val addNameResultData = MutableLiveData<Any>()
    val addNameResult: LiveData<Any> get() = addNameResultData

    private val firstNameData = MutableLiveData<String>()
    val firstName: MutableLiveData<String> get() = firstNameData

    private val lastNameData = MutableLiveData<String>()
    val lastName: MutableLiveData<String> get() = lastNameData

    private val enableContinueButtonData = MediatorLiveData<Boolean>()
    val enableContinueButton: MediatorLiveData<Boolean> get() = enableContinueButtonData

    init {
        // These sources fire only while enableContinueButton is observed, and nothing here calls
        // validateInput directly, so the button has no value until then.
        enableContinueButtonData.addSource(firstNameData) { validateInput() }
        enableContinueButtonData.addSource(lastNameData) { validateInput() }

        firstNameData.value = accountManager.currentProfile()?.firstName
        lastNameData.value = accountManager.currentProfile()?.lastName
    }

    private fun validateInput() {
        val first = firstNameData.value
        val last = lastNameData.value
        // Blank counts as missing, so a name of only spaces in either field yields false.
        enableContinueButtonData.value = !(first.isNullOrBlank() || last.isNullOrBlank())
    }

    fun setFirstName(s: String?) {
        firstNameData.value = s
    }

    fun setLastName(s: String?) {
        lastNameData.value = s
    }

    fun saveName() {
        val first = firstNameData.value
        val last = lastNameData.value
        // Only a null first name skips the submit, and the last name goes into ProfileName as it
        // is, possibly null.
        if (first != null) {
            submit(
                params = ProfileName(first, last),
                useCaseClass = AddNameUseCase::class.java,
                resultLiveData = addNameResultData
            )
        }
    }
}
