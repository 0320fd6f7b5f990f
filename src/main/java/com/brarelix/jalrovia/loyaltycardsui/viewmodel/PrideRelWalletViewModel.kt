/*
 * Loads the user's loyalty memberships through the use case into one state flow, moving from Idle
 * to Loading and then to Success or Error. Nothing here calls loadWallet on its own, so the state
 * stays Idle until a caller requests it.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelWalletUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PrideRelWalletViewModel(
    private val useCase: PrideRelWalletUseCase
) : ViewModel() {

    private val walletState = MutableStateFlow<Result2<List<LoyaltyProgramMembership>>>(Result2.Idle)

    val state: StateFlow<Result2<List<LoyaltyProgramMembership>>>
        get() = walletState

    fun loadWallet() {
        walletState.value = Result2.Loading
        viewModelScope.launch {
            useCase.execute(Unit)
                .onSuccess { memberships ->
                    walletState.value = Result2.Success(memberships.sortedWith(WalletMembershipComparator()))
                }
                .onFailure { error -> walletState.value = Result2.Error(error) }
        }
    }
}
