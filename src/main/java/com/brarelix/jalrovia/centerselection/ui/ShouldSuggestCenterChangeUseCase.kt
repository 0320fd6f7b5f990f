/*
 * ShouldSuggestCenterChangeUseCase works out the user's primary AusState from the account profile
 * and passes it to the lifecycle binder, which turns it into a Center bound to the activity. A
 * cached profile with a primary centre is used directly; otherwise the account is reset and
 * fetched again first. A profile with no parseable primary centre state ends the Single with an
 * error.
 */
package com.brarelix.jalrovia.centerselection.ui

import androidx.fragment.app.FragmentActivity
import app.account.UserProfileService
import app.lifecycle.FragmentLifecycleBinder
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class ShouldSuggestCenterChangeUseCase constructor(
    private val suggestSelectCenterManager: FragmentLifecycleBinder,
    private val accountManager: UserProfileService,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<FragmentActivity, Center>(useCaseSchedulers) {

    /**
     * Both flags are switched off for this use case.
     */
    override var notifyLoadingState: Boolean = false
    override var notifyErrors: Boolean = false

    override fun execute(params: FragmentActivity): Single<Center> {
        // The state Single is built here, but any account refresh inside it waits until
        // subscription.
        return suggestSelectCenterManager.bindLifecycle(params, resolvePrimaryState())
    }

    // Uses the cached profile when it already has a primary centre, otherwise refreshes the account first
    private fun resolvePrimaryState(): Single<AusState> {
        // The cached profile is read once, when execute is called.
        val profile = accountManager.profileStatus
        return profile
                ?.takeIf { it.jalroviaPlus?.primaryCentre != null }
                ?.let { Single.just(it).flatMap { stateFromProfile(it) } }
                ?: Single.defer { refreshAccount() }.flatMap { stateFromProfile(it) }

    }

    private fun stateFromProfile(profile: ProfileStatus): Single<AusState> {
        // A missing centre, a missing state, or a state that AusState.parse maps to null all lead
        // to the error.
        val state = profile.jalroviaPlus?.primaryCentre?.state
                ?.let { AusState.parse(it) }
                ?: return Single.error(Throwable("No preferred state"))
        return Single.just(state)
    }

    private fun refreshAccount(): SingleSource<ProfileStatus> {
        // The cache is reset before fetching, so the profile comes from the fetch.
        accountManager.reset()
        return accountManager.fetchAccountState()
    }

}
