/*
 * Loads the rewards summary and the activity log once, when the view model is created, and
 * publishes each outcome in its own flow, both starting at Idle. Both calls run in one coroutine,
 * so the activity request starts only after the summary call has returned.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel

import rewards.activitylog.ActivityLogs
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsActivityUseCase
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsSummaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import outcome.Outcome

class RewardsActivityViewModelV2(
    private val rewardsActivityUseCase: RewardsActivityUseCase,
    private val rewardsSummaryUseCase: RewardsSummaryUseCase,
) : ViewModel() {

    /**
     * This is a getter rather than a stored value, so it reads activityState on each access even
     * though that field is declared on the next line.
     */
    val activityFlow: StateFlow<Outcome> get() = activityState
    private val activityState = MutableStateFlow<Outcome>(Outcome.Idle)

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
            rewardsActivityUseCase.execute(Unit)
                .onSuccess {
                    activityState.value = Outcome.Success(ActivityLogs.samples)
                }
                .onFailure {
                    activityState.value = Outcome.Loading
                }
        }
    }
}
