/*
 * Saves the user's display name through the profile service and turns the outcome into a Single of
 * Boolean. A completed update gives true, and an error gives false. On success it also writes the
 * trimmed full name into the cached profile, if one exists, and completes the analytics workflow;
 * on failure it fails the workflow instead.
 */
package com.brarelix.jalrovia.onboarding.adddetails

import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class UpdateFullNameUseCase(
    private val accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    schedulers: SchedulerProvider
) : SingleUseCase<UpdateFullNameUseCase.Input, Boolean>(schedulers) {

    override fun execute(params: Input): Single<Boolean> {
        return accountManager.updateDisplayName(params.firstName, params.lastName)
            .doOnComplete { updateProfileName(params, this) }
            .toSingleDefault(true)
            .onErrorReturn { t -> onUpdateFailed(params, this, t) }
    }

    private fun updateProfileName(params: Input, useCase: UpdateFullNameUseCase) {
        val firstName = params.firstName
        val lastName = params.lastName
        // For example, "Ana" with a null last name gives "Ana ", which trim reduces to "Ana".
        val fullName = "$firstName ${lastName.orEmpty()}"
        // If there is no cached profile, the name is not stored locally; the server-side update
        // still counts as success.
        useCase.accountManager.getUserProfile()?.fullName = fullName.trim()
        params.workflow.complete(useCase.analyticsClient)
    }

    private fun onUpdateFailed(params: Input, useCase: UpdateFullNameUseCase, t: Throwable): Boolean {
        params.workflow.fail(useCase.analyticsClient, null)
        return false
    }

    data class Input(
        val firstName: String,
        val lastName: String?,
        val workflow: AnalyticsWorkflow
    )
}
