/*
 * Works out whether the signed-in profile may continue, must reboard or must accept new terms, and
 * runs the initialize and sign-out use cases through the base class's submit. Outcomes flow into
 * profileState, a mediator with two sources: a SUCCESS from initialization triggers a forced
 * check, while retryInitialize and refreshProfileState push computed values directly.
 */
package com.brarelix.jalrovia.app.loading

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import app.account.isUnset
import app.account.isVersionInRange
import app.session.LogoutUseCase2
import app.terms.api.TermsManager
import com.brarelix.jalrovia.app.loading.InitializeUseCase.InitializeOutput
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class LoadingViewModel
constructor(
    private val accountManager: UserProfileService,
    private val termsManager: TermsManager,
    initializeUseCase: InitializeUseCase,
    signOutUseCase: LogoutUseCase2
) : BaseViewModel(initializeUseCase, signOutUseCase) {

    enum class ProfileState {
        REQUIRE_REBOARDING,
        REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS,
        SUCCESS
    }

    private val signOutResult = MutableLiveData<Boolean>()
    val signOutState: LiveData<Boolean> = signOutResult

    private val initializeOutput = MutableLiveData<InitializeOutput>()
    val initializeOutputState: LiveData<InitializeOutput> = initializeOutput

    // Initialize and sign-out share the view model's loading keys, so loadingState covers both.
    val loadingState: LiveData<Boolean> = isLoading

    private val profileStateSource = MutableLiveData<ProfileState>()

    // Any initialize output other than SUCCESS leaves profileState unchanged, so observers see
    // nothing until a retry succeeds.
    val profileState: LiveData<ProfileState> = MediatorLiveData<ProfileState>().apply {
        addSource(initializeOutputState) {
            if (it == InitializeOutput.SUCCESS) {
                value = determineProfileState(force = true)
            }
        }

        // allow caller to manually override profile state value
        addSource(profileStateSource) { value = it }
    }

    // With force false the terms check is skipped entirely, so refreshProfileState can only yield
    // REQUIRE_REBOARDING or SUCCESS.
    private fun determineProfileState(force: Boolean): ProfileState {
        // the terms and conditions state is only checked when forced
        if (force) {
            val state = termsManager.getAcceptance()
            // When acceptedRequired is true the retrieved flag is cleared and the onboarding check
            // still runs; new terms are demanded only when neither acceptedRequired nor
            // currentRequired holds.
            when {
                state.acceptedRequired -> { termsManager.setRetrieved(false) }
                !state.currentRequired -> return ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS
            }
        }

        val onboardingVersion = accountManager.profileStatus?.jalroviaPlus?.onboardingCompleted
        // An unset onboarding version, or one within the V3_0 range, forces reboarding; anything
        // else counts as SUCCESS.
        return if (isUnset(onboardingVersion) || isVersionInRange(onboardingVersion, OnboardingVersion.V3_0)) {
            ProfileState.REQUIRE_REBOARDING
        } else {
            ProfileState.SUCCESS
        }
    }

    // After a successful initialization only the profile state is recomputed, with the terms
    // check; otherwise initialization is submitted again and its SUCCESS reaches profileState
    // through the mediator.
    fun retryInitialize() {
        if (initializeOutput.value == InitializeOutput.SUCCESS) {
            profileStateSource.value = determineProfileState(force = true)
        } else {
            submit(
                Unit, InitializeUseCase::class.java,
                initializeOutput
            )
        }
    }

    fun signOut(context: Context, shouldUnregisterPushNotification: Boolean) {
        submit(
            params = LogoutUseCase2.Input(context, shouldUnregisterPushNotification),
            useCaseClass = LogoutUseCase2::class.java,
            liveData = signOutResult
        )
    }

    fun refreshProfileState() {
        profileStateSource.value = determineProfileState(force = false)
    }
}
