/*
 * Loads the profile status and derives the email and push marketing toggles from it. Both toggles
 * watch the same trigger, so each loadProfileStatus result updates them together.
 */
package com.brarelix.jalrovia.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import usecase.ProfileStatusUseCase
import kotlin.Unit

class NotificationPreferenceViewModel(
    profileStatusUseCase: ProfileStatusUseCase
) : UseCaseViewModel(
        profileStatusUseCase
) {
    private val profileStatusTrigger = MutableLiveData<ProfileStatus>()

    /**
     * Emits null, not false, when the status or its jalroviaPlus is missing.
     */
    val emailToggleState = Transformations.switchMap(profileStatusTrigger) { profileStatus ->
        val isToggleOn = profileStatus?.jalroviaPlus?.emailMarketingOptIn
        MutableLiveData(isToggleOn)
    }

    /**
     * Follows the same null rule as the email toggle, but reads pushNotificationMarketingOptIn.
     */
    val pushNotificationToggleState = Transformations.switchMap(profileStatusTrigger) { profileStatus ->
        val isToggleOn = profileStatus?.jalroviaPlus?.pushNotificationMarketingOptIn
        MutableLiveData(isToggleOn)
    }

    fun loadProfileStatus() {
        // Unit is the use case input, and the loaded status lands in profileStatusTrigger.
        submit(Unit, ProfileStatusUseCase::class.java, profileStatusTrigger)
    }
}
