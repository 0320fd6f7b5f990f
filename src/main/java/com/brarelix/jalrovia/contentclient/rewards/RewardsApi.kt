package com.brarelix.jalrovia.contentclient.rewards

import app.graphql2.DirectRewardsQuery

/**
 * The fetch takes no input; a failure comes back inside the Result.
 */
interface RewardsApi {

    suspend fun fetchRewards(): Result<DirectRewardsQuery.Data>
}
