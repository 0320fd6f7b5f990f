/*
 * Loads the rewards summary once, in a coroutine that starts when the view model is created and is
 * cancelled with it. The outcome is published as a read-only flow that stays Idle until the call
 * returns.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsSummaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import outcome.Outcome

class RewardsViewModel(
    private val rewardsSummaryUseCase: RewardsSummaryUseCase,
) : ViewModel() {

    val summaryFlow: StateFlow<Outcome> get() = summaryState
    private val summaryState = MutableStateFlow<Outcome>(Outcome.Idle)

    init {
        viewModelScope.launch {
            rewardsSummaryUseCase.execute(Unit)
                .onSuccess {
                    summaryState.value = Outcome.Success(it)
                }
                .onFailure {
                    summaryState.value = Outcome.Loading
                }
        }
    }
}
