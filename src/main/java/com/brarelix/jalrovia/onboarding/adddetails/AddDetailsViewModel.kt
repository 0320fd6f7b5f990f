/*
 * Keeps the onboarding first and last names, which start from the current user profile. A mediator
 * re-checks whether continuing is allowed whenever either name changes. Submission passes both
 * names and the analytics workflow to the inherited submit call, which reports into
 * submitStatusSource. createWorkflow must run before trackScreenView or submitDetails, because
 * analyticsWorkflow is lateinit and reading it earlier throws.
 */
package com.brarelix.jalrovia.onboarding.adddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import app.tracking.AnalyticsClient
import account.AccountManager

class AddDetailsViewModel(
    accountManager: AccountManager,
    private val analyticsClient: AnalyticsClient,
    addDetailsUseCase: AddDetailsUseCase
) : UseCaseViewModel(addDetailsUseCase) {

    /**
     * Written only by submit; observers read it through the read-only submitStatus.
     */
    private val submitStatusSource = MutableLiveData<Result<Unit>?>()
    val submitStatus: LiveData<Result<Unit>?> = submitStatusSource

    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val _enableContinueButton = MediatorLiveData<Boolean>()
    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    init {
        // Both names feed the same check, so editing either one recomputes the button state.
        _enableContinueButton.addSource(firstName) {
            validateInput()
        }

        _enableContinueButton.addSource(lastName) {
            validateInput()
        }

        // A missing profile leaves both names null, so the check evaluates to false.
        firstName.value = accountManager.currentUserProfile()?.firstName
        lastName.value = accountManager.currentUserProfile()?.lastName
    }

    // Both names must be non-blank before continuing is allowed
    private fun validateInput() {
        _enableContinueButton.value = !firstName.value.isNullOrBlank() && !lastName.value.isNullOrBlank()
    }

    fun trackScreenView() {
        analyticsWorkflow.track(analyticsClient)
    }

    fun createWorkflow() {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.ONBOARDING_USER_DETAILS)
    }

    fun setFirstName(firstName: String?) {
        this.firstName.value = firstName
    }

    fun setLastName(lastName: String?) {
        this.lastName.value = lastName
    }

    fun submitDetails() {
        val first = firstName.value
        val last = lastName.value

        // Only the first name is checked; a null last name is still passed into Params.
        if (first != null) {
            submit(
                AddDetailsUseCase.Params(first, last, analyticsWorkflow),
                AddDetailsUseCase::class.java,
                submitStatusSource
            )
        }
    }

}
