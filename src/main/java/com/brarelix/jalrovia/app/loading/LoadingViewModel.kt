package com.brarelix.jalrovia.app.loading

import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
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
import com.brarelix.jalrovia.design.arch.viewmodel.KeySelectionViewModel

class LoadingViewModel
@ViewModelInject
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

    private val signOutResult = MutableLiveData<LogoutUseCase2.LogoutResult>()
    val signOutState: LiveData<LogoutUseCase2.LogoutResult> = signOutResult

    private val initializeOutput = MutableLiveData<InitializeOutput>()
    val initializeOutputState: LiveData<InitializeOutput> = initializeOutput

    // Initialize and sign-out share this indicator, so loadingState covers both.
    private val loadingIndicator = KeySelectionViewModel()
    val loadingState: LiveData<Boolean> = loadingIndicator.hasSelection

    private val profileStateSource = MutableLiveData<ProfileState>()

    // Emits a state when initialization succeeds (terms checked) or when a caller pushes one
    // through profileStateSource; the latest from either source wins.
    val profileState: LiveData<ProfileState> = MediatorLiveData<ProfileState>().apply {
        addSource(initializeOutputState) {
            if (it == InitializeOutput.SUCCESS) {
                value = determineProfileState(force = true)
            }
        }

        // allow caller to manually override profile state value
        addSource(profileStateSource) { value = it }
    }

    // With force set, terms are checked first: an unchecked state returns
    // REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS before the onboarding version is read.
    private fun determineProfileState(force: Boolean): ProfileState {
        // the terms and conditions state is only checked when forced
        if (force) {
            val state = termsManager.getTermsState()
            when {
                // The retrieved flag is reset here, so it passes only one forced check; the next
                // forced call falls through to isChecked.
                state.isRetrieved -> { termsManager.setRetrieved(false) }
                !state.isChecked -> return ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS
            }
        }

        val onboardingVersion = accountManager.profileStatus?.jalroviaPlus?.onboardingCompleted
        return if (onboardingVersion.isUnset() || onboardingVersion.isVersionInRange(OnboardingVersion.V3_0)) {
            ProfileState.REQUIRE_REBOARDING
        } else {
            ProfileState.SUCCESS
        }
    }

    // After a successful initialize, only the profile state is recomputed and the use case is not
    // run again. Otherwise initialize is resubmitted, and its success reaches profileState through
    // the mediator.
    fun retryInitialize() {
        if (initializeOutput.value == InitializeOutput.SUCCESS) {
            profileStateSource.value = determineProfileState(force = true)
        } else {
            submit(
                Unit, InitializeUseCase::class.java,
                initializeOutput, loadingIndicator
            )
        }
    }

    fun signOut(context: Context, shouldUnregisterPushNotification: Boolean) {
        submit(
            params = LogoutUseCase2.LogoutParams(context, shouldUnregisterPushNotification),
            usecaseClass = LogoutUseCase2::class.java,
            outputLiveData = signOutResult,
            progressIndicator = loadingIndicator
        )
    }

    // Skips the terms check, so only the onboarding version decides the state.
    fun refreshProfileState() {
        profileStateSource.value = determineProfileState(force = false)
    }
}
