/*
 * Exposes account screen state. fetchProfile, checkCanDeleteAccount and signOut each pass a use
 * case class and a private MutableLiveData to the inherited submit. The public fields are derived
 * from those private ones. Each switchMap wraps every new source value in a fresh
 * ArchiveGiftCardResult inside a new MutableLiveData, so observers get one new wrapper per emitted
 * result. Sign-out also passes a status LiveData, exposed read-only as signOutStatus.
 */
package com.brarelix.jalrovia.account.viewmodel

import account.AccountManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.design.result.Result2
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import result.ArchiveGiftCardResult
import usecase.CanDeleteAccountUseCase
import usecase.FetchUserProfileUseCase
import usecase.SignOutUseCase

internal class AccountViewModel(
    userProfileUseCase: FetchUserProfileUseCase,
    canDeleteAccountUseCase: CanDeleteAccountUseCase,
    signOutUseCase: SignOutUseCase
) : UseCaseViewModel(userProfileUseCase, canDeleteAccountUseCase, signOutUseCase) {

    private val profileResultData = MutableLiveData<UserProfile>()

    private val canDeleteAccountResultData = MutableLiveData<Result2>()
    val canDeleteAccount = canDeleteAccountResultData.switchMap {
        MutableLiveData(ArchiveGiftCardResult<Result2>(it))
    }

    /**
     * A profile with a null email is exposed as an empty string rather than null.
     */
    val email = profileResultData.switchMap {
        MutableLiveData(ArchiveGiftCardResult(it.email ?: ""))
    }

    private val signOutResultData = MutableLiveData<Boolean>()
    /**
     * The sign-out result value is ignored, so any emission, true or false, becomes a wrapper
     * holding true.
     */
    val shouldDoSignOut = signOutResultData.switchMap {
        MutableLiveData(ArchiveGiftCardResult(true))
    }
    private val signOutStatusData = MutableLiveData<Any>()
    val signOutStatus: LiveData<Any> = signOutStatusData

    fun fetchProfile() {
        submit(
            params = Unit,
            useCaseClass = FetchUserProfileUseCase::class.java,
            resultLiveData = profileResultData
        )
    }

    fun checkCanDeleteAccount() {
        submit(
            params = Unit,
            useCaseClass = CanDeleteAccountUseCase::class.java,
            resultLiveData = canDeleteAccountResultData
        )
    }

    fun signOut(context: Context) {
        submit(
            params = SignOutUseCase.SignOutParams(context, true),
            useCaseClass = SignOutUseCase::class.java,
            resultLiveData = signOutResultData,
            statusLiveData = signOutStatusData
        )
    }
}
