/*
 * Backs account deletion: the delete button is enabled only when the typed email matches the
 * profile email, and deleteAccount submits the deletion together with an analytics workflow. That
 * workflow is finished when the view model is cleared. initAnalyticsWorkflow must run first, since
 * both deleteAccount and onCleared read the lateinit workflow.
 */
package com.brarelix.jalrovia.account.viewmodel

import account.AccountManager
import app.tracking.AnalyticsClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import usecase.DeleteAccountUseCase

class DeleteAccountViewModel(
    private val accountManager: AccountManager,
    private val analyticsClient: AnalyticsClient,
    deleteAccountUseCase: DeleteAccountUseCase
) : UseCaseViewModel(deleteAccountUseCase) {

    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    private val deleteAccountResult = MutableLiveData<Result>()

    val result: LiveData<Result> = deleteAccountResult

    private val emailAddressInput = MutableLiveData<String>()

    val emailAddress: MutableLiveData<String>
        get() = emailAddressInput

    val enableDeleteButton = Transformations.switchMap(emailAddressInput) {
        val isEnabled = !it!!.isBlank() && it.equals(accountManager.getUserProfile()?.email, true)
        MutableLiveData(isEnabled)
    }

    fun deleteAccount(activity: FragmentActivity) {
        val input = DeleteAccountUseCase.Params(activity = activity, cachedAnalyticsWorkflow = analyticsWorkflow)
        submit(input, DeleteAccountUseCase::class.java, deleteAccountResult)
    }

    fun initAnalyticsWorkflow() {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.DELETE_ACCOUNT)
    }

    override fun onCleared() {
        super.onCleared()
        analyticsWorkflow.finish(analyticsClient)
    }
}
