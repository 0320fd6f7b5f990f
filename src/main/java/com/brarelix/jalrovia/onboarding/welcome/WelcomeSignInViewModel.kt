/*
 * Runs the Google sign-in use case for the welcome screen and exposes its AuthResult values
 * through events. signInWithGoogle hands loginStateHolder to submit, and the init block forwards
 * that LiveData into the shared flow.
 */
package com.brarelix.jalrovia.onboarding.welcome

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthResult
import app.auth2.SessionStateUseCase as LoginWithGoogleUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class WelcomeSignInViewModel @Inject constructor(
    loginWithGoogleUseCase: LoginWithGoogleUseCase,
) : BaseViewModel(loginWithGoogleUseCase) {
    private val loginStateHolder = MutableLiveData<AuthResult>()

    /**
     * Created with no replay, so a collector that subscribes after a result is emitted does not
     * see it.
     */
    val events: MutableSharedFlow<AuthResult> = MutableSharedFlow()

    init {
        // Forward login results into the events flow
        ldToSharedFlow(loginStateHolder, events)
    }

    fun signInWithGoogle(context: Context) {
        submit(
            LoginWithGoogleUseCase.Input(context),
            LoginWithGoogleUseCase::class.java,
            loginStateHolder,
            _error
        )
    }
}
