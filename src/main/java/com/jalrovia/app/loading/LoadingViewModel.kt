/*
 * Runs initialization and derives the profile state the loading screen acts on. load submits
 * InitializeUseCase until it has produced SUCCESS, and after that only recomputes the profile
 * state. profileStateLive merges a state computed when initialize succeeds with later values that
 * load and updateProfileState push into profileState. Sign-out goes through the same submit path
 * into signOutResult.
 */
package com.jalrovia.app.loading

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.data.account.AccountManager
import com.brarelix.jalrovia.data.account.OnboardingChecks
import com.brarelix.jalrovia.parkdentity.api.model.OnboardingVersion
import com.jalrovia.account.usecase.SignOutUseCase
import com.jalrovia.common.terms.TermsManager
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel

class LoadingViewModel(
    private val accountManager: AccountManager,
    private val termsManager: TermsManager,
    initializeUseCase: InitializeUseCase,
    signOutUseCase: SignOutUseCase
) : UseCaseViewModel(initializeUseCase, signOutUseCase) {

    enum class ProfileState {
        REQUIRE_REBOARDING,
        REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS,
        SUCCESS
    }

    private val signOutResult = MutableLiveData<Boolean>()
    val signOutResultLive: LiveData<Boolean> = signOutResult

    private val initializeResult = MutableLiveData<InitializeUseCase.InitializeOutput>()
    val initializeResultLive: LiveData<InitializeUseCase.InitializeOutput> = initializeResult

    private val profileState = MutableLiveData<ProfileState>()
    val profileStateLive: LiveData<ProfileState>

    init {
        // As a MediatorLiveData, its sources are only observed while profileStateLive itself has
        // an active observer.
        profileStateLive = MediatorLiveData<ProfileState>().apply {
            // Only SUCCESS yields a profile state. The fragment handles the other outputs directly
            // from initializeResultLive.
            addSource(initializeResult) { output ->
                when (output) {
                    InitializeUseCase.InitializeOutput.SUCCESS -> {
                        value = computeProfileState()
                    }
                    else -> Unit
                }
            }

            addSource(profileState) {
                value = it
            }
        }
    }

    // A reset of the terms only clears the reset flag; otherwise unaccepted terms must be accepted first.
    private fun computeProfileState(checkTerms: Boolean = true): ProfileState {
        if (checkTerms) {
            val termsState = termsManager.termsState()

            if (termsState.isReset()) {
                // Clearing the flag is a side effect, so the next call with checkTerms true tests
                // acceptance again.
                termsManager.setReset(false)
            } else if (!termsState.isAccepted()) {
                return ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS
            }
        }

        // This gives SUCCESS only when the value is not missing and does not match V3_0. A missing
        // value and a V3_0 match both fall through to REQUIRE_REBOARDING.
        val onboardingCompleted = accountManager.profileStatus()?.jalroviaPlus?.onboardingCompleted
        if (!OnboardingChecks.isMissing(onboardingCompleted)
            && !OnboardingChecks.matches(onboardingCompleted, OnboardingVersion.V3_0)
        ) {
            return ProfileState.SUCCESS
        }

        return ProfileState.REQUIRE_REBOARDING
    }

    fun load() {
        // On the first call the value is null, and after a failure it holds another output. In
        // both cases initialize runs again.
        if (initializeResult.value == InitializeUseCase.InitializeOutput.SUCCESS) {
            profileState.value = computeProfileState()
        } else {
            submit(
                Unit,
                InitializeUseCase::class.java,
                initializeResult
            )
        }
    }

    fun signOut(context: Context, force: Boolean) = submit(
        SignOutUseCase.Input(context, force),
        SignOutUseCase::class.java,
        signOutResult
    )

    // Re-evaluates the profile state without checking the terms again.
    fun updateProfileState() {
        profileState.value = computeProfileState(false)
    }
}
