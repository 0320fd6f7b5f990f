/*
 * Creates a RewardsRepositoryImpl, typed as RewardsApi, from the ApolloService alone; unlike the
 * other repository modules, it takes no ApolloThreading.
 */
package app.di

import com.brarelix.jalrovia.contentclient.rewards.RewardsApi
import com.brarelix.jalrovia.contentclient.rewards.RewardsRepositoryImpl
import data.apollo.ApolloService

class RewardsRepositoryModule {

	fun createRewardsRepository(
		apolloService: ApolloService
	): RewardsApi {
		return RewardsRepositoryImpl(apolloService)
	}
}
