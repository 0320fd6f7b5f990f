/*
 * Passes the request straight to the rewards API and returns its result for the rewards query
 * without changing it.
 */
package com.brarelix.jalrovia.rewards.ui.usecase

import com.brarelix.jalrovia.contentclient.rewards.RewardsApi
import app.graphql2.DirectRewardsQuery

class RewardsSummaryUseCase(
    private val repo: RewardsApi,
) : RewardsUseCaseBase() {
    suspend fun execute(params: Unit): Result<DirectRewardsQuery.Data> {
        return repo.fetchRewards()
    }
}
