/*
 * Drives account deletion behind an email confirmation. The user's typed email is checked against
 * the stored profile email, and deleteAccount submits LogoutUseCase with the current activity and
 * an analytics workflow. createWorkflow must run before deleteAccount and before the view model is
 * cleared, because both read the lateinit analyticsWorkflow.
 */
package app.profile

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.session.LogoutUseCase
import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class DeleteAccountViewModel(
    private val accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    deleteAccountUseCase: LogoutUseCase
) : BaseViewModel(deleteAccountUseCase) {

    /**
     * Set only by createWorkflow; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var analyticsWorkflow: AnalyticsWorkflow
    private val deleteResultInput = MutableLiveData<Boolean>()
    private val deleteResult: LiveData<Boolean> = deleteResultInput
    private val emailAddress = MutableLiveData<String>()
    private val emailMatchState: LiveData<Boolean> = emailAddress.switchMap {
        checkEmailMatch(it)
    }

    fun createWorkflow() {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.DELETE_ACCOUNT)
    }

    fun getEmailAddress(): MutableLiveData<String> {
        return emailAddress
    }

    private fun checkEmailMatch(email: String): LiveData<Boolean> {
        return if (email.isBlank()) {
            MutableLiveData(false)
        } else {
            MutableLiveData(
                email.equals(accountManager.userProfile?.email, true)
            )
        }
    }

    fun getResult(): LiveData<Boolean> {
        return deleteResult
    }

    /**
     * Completes the workflow against the analytics client when the view model is destroyed, which
     * needs createWorkflow to have run.
     */
    override fun onCleared() {
        super.onCleared()
        analyticsWorkflow.complete(analyticsClient)
    }

    fun getEmailMatchState(): LiveData<Boolean> {
        return emailMatchState
    }

    fun deleteAccount(activity: FragmentActivity) {
        submit(
            params = LogoutUseCase.Input(activity, analyticsWorkflow),
            useCaseClass = LogoutUseCase::class.java,
            liveData = deleteResultInput
        )
    }
}
