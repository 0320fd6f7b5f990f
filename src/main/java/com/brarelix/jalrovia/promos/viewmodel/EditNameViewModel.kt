/*
 * Holds the two name inputs of an edit-name form and decides whether the form can be sent.
 * canSubmit is re-checked whenever either field changes. prefill seeds both fields from the
 * navigation arguments, and onSubmit passes both names to the update use case through the base
 * class's submit.
 */
package com.brarelix.jalrovia.promos.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.promos.ui.editname.EditNameFragmentArgs
import com.brarelix.jalrovia.promos.usecase.UpdateFullNameUseCase

class EditNameViewModel(updateFullNameUseCase: UpdateFullNameUseCase) :
    UseCaseViewModel(updateFullNameUseCase) {

    val firstNameField = MutableLiveData<String>()
    val lastNameField = MutableLiveData<String>()
    val canSubmit = MediatorLiveData<Boolean>()

    init {
        // Each source checks both fields again, so a change to either one recomputes canSubmit
        // from the current pair.
        canSubmit.addSource(firstNameField) { validateInput() }
        canSubmit.addSource(lastNameField) { validateInput() }
    }

    private fun validateInput() {
        // Blank counts as missing, so first "Ann" with last " " gives false.
        val output = !firstNameField.value.isNullOrBlank() && !lastNameField.value.isNullOrBlank()
        canSubmit.value = output
    }

    fun prefill(args: EditNameFragmentArgs) {
        firstNameField.value = args.firstName
        lastNameField.value = args.lastName
    }

    fun onSubmit() {
        val firstName = firstNameField.value
        val lastName = lastNameField.value
        // Repeats the canSubmit rule, so a submit with a null or blank field sends nothing.
        if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
            submit(
                params = UpdateFullNameUseCase.Input(
                    firstName,
                    lastName
                )
            )
        }
    }
}
