/*
 * Holds the onboarding form for a user's first and last name, prefilled from the stored user
 * profile and exposed as LiveData for two-way binding. Every change to either name recomputes
 * canSubmit, which is true only when both names are non-blank. submit passes the names and an
 * analytics workflow to UpdateFullNameUseCase through BaseViewModel and publishes the outcome on
 * result, so createWorkflow must run before submit.
 */
package com.brarelix.jalrovia.onboarding.adddetails

import app.account.UserProfileService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import app.tracking.AnalyticsClient

class AddDetailsViewModel2(
    accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    addDetailsUseCase: UpdateFullNameUseCase
) : BaseViewModel(addDetailsUseCase) {

    /**
     * Written by BaseViewModel.submit with the use case outcome and exposed read-only as result.
     */
    private val resultSource = MutableLiveData<Any?>()
    /**
     * Set only by createWorkflow; reading it in submit before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    val result: LiveData<Any?> = resultSource

    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()

    /**
     * Each source calls validateInput when its field changes; for example, first name "Ann" with
     * last name " " gives false.
     */
    val canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(firstName, ::onFirstNameChanged)
        addSource(lastName, ::onLastNameChanged)
    }

    private fun onFirstNameChanged(s: String?) {
        validateInput()
    }

    private fun onLastNameChanged(s: String?) {
        validateInput()
    }

    private fun validateInput() {
        canSubmit.value = !firstName.value.isNullOrBlank() && !lastName.value.isNullOrBlank()
    }

    fun setFirstName(s: String?) {
        firstName.value = s
    }

    fun setLastName(s: String?) {
        lastName.value = s
    }

    /**
     * Runs after canSubmit is built, so these prefilled values reach validateInput once the
     * mediator is observed.
     */
    init {
        firstName.value = accountManager.getUserProfile()?.firstName
        lastName.value = accountManager.getUserProfile()?.lastName
    }

    fun submit() {
        val firstName = firstName.value
        val lastName = lastName.value
        // Only the first name is required here; a null last name is passed to the use case
        // unchanged.
        if (firstName != null) {
            val params = UpdateFullNameUseCase.Input(firstName, lastName, analyticsWorkflow)
            submit(
                params,
                UpdateFullNameUseCase::class.java,
                resultSource
            )
        }
    }

    fun trackScreen() {
        analyticsClient.trackScreen(ScreenName.ONBOARDING_USER_DETAILS)
    }

    fun createWorkflow() {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.ONBOARDING_USER_DETAILS)
    }

}
