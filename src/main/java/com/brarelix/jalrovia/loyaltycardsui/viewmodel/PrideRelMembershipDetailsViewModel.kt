/*
 * Works on one membership that the caller assigns before either action runs. Both actions launch
 * coroutines in viewModelScope. Removal reports Loading and then Success or Error through uiState,
 * while the view-count increment leaves the state untouched.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.usecase.IncrementViewCountUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.RemoveLoyaltyProgramUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PrideRelMembershipDetailsViewModel(
    private val removeProgramUseCase: RemoveLoyaltyProgramUseCase,
    private val incrementViewCountUseCase: IncrementViewCountUseCase
) : ViewModel() {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so it must be set
     * before incrementViewCount or removeMembership.
     */
    lateinit var membership: LoyaltyProgramMembership

    private val mutableState = MutableStateFlow<Result2<Any?>>(Result2.Idle)
    val uiState: StateFlow<Result2<Any?>> = mutableState.asStateFlow()

    /**
     * The use case's result is not read, so uiState does not change.
     */
    fun incrementViewCount() = viewModelScope.launch {
        incrementViewCountUseCase.execute(membership.membershipId)
    }

    /**
     * Returns the launched Job, so a caller can wait for the removal or cancel it.
     */
    fun removeMembership() = viewModelScope.launch {
        mutableState.value = Result2.Loading
        removeProgramUseCase.execute(
            membership.membershipId
        ).also { result ->
            result.onSuccess {
                mutableState.value = Result2.Success(it)
            }
            result.onFailure {
                mutableState.value = Result2.Error(it)
            }
        }
    }

}
