package com.brarelix.jalrovia.onboarding.welcome

import android.content.Context
import androidx.lifecycle.MutableLiveData
import auth.LoginWithGoogleUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class WelcomeSignInViewModel @Inject constructor(
    loginWithGoogleUseCase: LoginWithGoogleUseCase,
) : BaseViewModel(sessionInjectable = loginWithGoogleUseCase) {
    /**
     * Holds each login result. The init block forwards it to events.
     */
    private val loginStateHolder = MutableLiveData<String>()

    /**
     * With default settings this flow has no replay, so results emitted while nothing collects are
     * lost.
     */
    val events: MutableSharedFlow<String> = MutableSharedFlow()

    init {
        // Forward login results into the events flow
        ldToSharedFlow(loginStateHolder, events)
    }

    fun signInWithGoogle(context: Context) {
        // Failures go to _error, not events.
        submit(
            param = LoginWithGoogleUseCase.Input(context),
            inputKey = LoginWithGoogleUseCase::class.java,
            outputKey = loginStateHolder,
            errorState = _error
        )
    }
}
